/*
 * Shows the product lists in a bottom sheet dialog that is expanded fully on start. The
 * repository's productLists stream feeds two subscriptions: one turns each value into product
 * groups and stores them back on that repository, and the other maps it to UI state and passes it
 * to the view model on the main thread. The Compose content picks a layout from viewTypeFlow and
 * reads product groups from the injected shared repository. Tab selections go to the view model,
 * the selected tab position is saved on pause, and the view subscriptions are cleared in
 * onDestroyView.
 */
package com.talsarex.seldaro.ui.bm_products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import catalog.ProductRepository
import com.talsarex.base.web_interop.event.SnackbarPlugin
import com.talsarex.main.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import core.SharedDataRepository
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentProductsBinding
import events.EventFlowProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import navigation.Navigator
import plugins.PluginProvider
import products.ProductsVM

@AndroidEntryPoint
class ProductsFragment : BottomSheetDialogFragment(), EventFlowProvider {

    @Inject
    lateinit var sharedDataRepository: SharedDataRepository
    /**
     * A MutableSharedFlow with default settings has no replay or buffer, so events emitted while
     * nothing is collecting are dropped.
     */
    val eventFlow = MutableSharedFlow<SeldaRoMainEvent>()
    override val eventFlowView = eventFlow
    @Inject
    lateinit var productRepository: ProductRepository

    @Inject
    lateinit var pluginProvider: PluginProvider

    @Inject
    lateinit var navigator: Navigator

    lateinit var binding: FragmentProductsBinding
    private val viewModel: ProductsVM by viewModels()
    private val viewDisposables = CompositeDisposable()
    /**
     * lazy gives a single listener instance, which removeOnTabSelectedListener needs in order to
     * detach the same object that was added.
     */
    private val tabListener by lazy {
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewModel.onTabSelected(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        }
    }
    /**
     * Read on first use. requireArguments throws when no arguments were set, and a missing key
     * gives null.
     */
    private val preselectedListId by lazy {
        requireArguments().getString("preselectedListId")
    }
    private var firstLoad = true

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProductsBinding.inflate(inflater, container, false).apply {
            viewModel = this@ProductsFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
            this@ProductsFragment.viewModel.error.observe(viewLifecycleOwner, this@ProductsFragment::onError)
            this@ProductsFragment.viewModel.dismissView.observe(viewLifecycleOwner, this@ProductsFragment::onDismissView)
            this@ProductsFragment.viewModel.productListsLoaded.observe(
                viewLifecycleOwner,
                this@ProductsFragment::onProductListsLoaded
            )
            tabLayout.addOnTabSelectedListener(tabListener)
            products.run {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    // collectAsState recomposes whenever viewTypeFlow emits, and any view type
                    // other than the three listed renders nothing.
                    when (this@ProductsFragment.viewModel.viewTypeFlow.collectAsState().value) {
                        ViewType.ViewVariantOneViewWrapper -> ProductGroupsScreen(productGroups = sharedDataRepository.productGroups)
                        ViewType.ViewVariantTwoViewWrapper, ViewType.ViewVariantThreeViewWrapper -> ProductGroupsTabView(
                            productGroups = sharedDataRepository.productGroups,
                        )

                        else -> {}
                    }
                }
            }
        }

        val productsViewModel = viewModel
        val repository = productsViewModel.sharedDataRepository
        val renderViewType = repository.renderViewType
        // Runs only for its side effect: each emission overwrites repository.productGroups, and
        // ignoreElements passes no items on, so only completion or an error reaches subscribe.
        repository.productLists
            .map { productLists -> repository.toProductGroups(productLists, renderViewType) }
            .map { productGroups -> repository.productGroups = productGroups }
            .ignoreElements()
            .subscribe()
            .addTo(viewDisposables)
        // hide keeps subscribers from seeing the concrete source type. Subscription starts on the
        // io scheduler, and both callbacks run on the main thread.
        repository.productLists.hide()
            .map { productLists -> productsViewModel.toUiState(productLists, renderViewType) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { productsViewModel.handleError(it) },
                onNext = { productsViewModel.updateUiState(it) },
            )
            .addTo(viewDisposables)
        productsViewModel.clickHandler.onClick = productsViewModel::performClick
        // A snackbar is shown only when the plugin is registered, and null messages are skipped.
        pluginProvider.getPlugin(SnackbarPlugin::class)?.let { plugin ->
            plugin.webMessageToShow.asLiveData().observe(viewLifecycleOwner) { webMessageToShow ->
                webMessageToShow?.let { message ->
                    Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT).show()
                }
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        binding.tabLayout.addOnTabSelectedListener(tabListener)
    }

    override fun onPause() {
        super.onPause()
        binding.tabLayout.removeOnTabSelectedListener(tabListener)
        // Stores the current tab index in the shared repository each time the sheet pauses.
        sharedDataRepository.selectedTabPosition = binding.tabLayout.selectedTabPosition
    }

    override fun onStart() {
        super.onStart()
        // BottomSheetBehavior.from needs a view whose layout params carry a BottomSheetBehavior,
        // and here that is the parent container of the dialog's content.
        val bottomSheet = view?.parent as View
        BottomSheetBehavior.from(bottomSheet).let {
            // Shows the bottom sheet fully expanded
            it.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onDestroyView() {
        // Unlike dispose, clear leaves the composite usable, so a later onCreateView can add new
        // subscriptions to it.
        viewDisposables.clear()
        super.onDestroyView()
    }

    // The first call is skipped when a preselected list and loaded product groups are already there
    fun loadProductListsIfNeeded() {
        if (firstLoad && preselectedListId != null && sharedDataRepository.productGroups != null) {
            firstLoad = false
            return
        }
        // Later calls, and first calls where either condition is missing, start the load in
        // lifecycleScope, so it is cancelled when the fragment is destroyed.
        lifecycleScope.launch {
            productRepository.loadProductLists()
        }
    }

    companion object
}
