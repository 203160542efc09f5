// Stand-in for the options of a render role (only passed).
package render

class RenderOptions
