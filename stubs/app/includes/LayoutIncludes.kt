// Stand-in for the data-binding runtime's included-layouts table under the name app.splash.SplashBinding gives it:
// per binding slot, the names, slots and layout ids of the layouts included there; app.binding.BindingBase hands it on
// to the library's ViewDataBinding.IncludedLayouts.
package app.includes

class LayoutIncludes {
    val layouts = HashMap<Int, Array<String>>()
    val indexes = HashMap<Int, IntArray>()
    val layoutIds = HashMap<Int, IntArray>()
}
