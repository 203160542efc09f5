// Hand-on under the tree's other name: lifecycle's CreationExtras.Empty, as SeldaRoContent's inlined hiltViewModel() reads it.
package extras

typealias EmptyExtras = androidx.lifecycle.viewmodel.CreationExtras.Empty
