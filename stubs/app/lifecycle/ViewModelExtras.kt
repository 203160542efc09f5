// Hand-on under the tree's other name: lifecycle's CreationExtras, as SeldaRoScreen's inlined hiltViewModel() names it.
package app.lifecycle

typealias ViewModelExtras = androidx.lifecycle.viewmodel.CreationExtras
