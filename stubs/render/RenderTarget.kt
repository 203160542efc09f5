// Stand-in for the target a render role draws into (only held).
package render

class RenderTarget
