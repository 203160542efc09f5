// Missing project class, written from its only caller (ComposableContentLambda kind 12, which nothing creates): the data handed to the feedback form; no caller reads a member, so it holds none.
package feedback

class FeedbackData
