// Stand-in name: the Zenvoto SDK's response model as completion.CompletionRunnable and BridgeAdapter name it.
package response

typealias EventResult = ResponseModel
