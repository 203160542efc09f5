/*
 * Hosts a beauty-mirror screen made of three Compose views: a make-up colour picker, a product
 * list and a skin-test promotion. While building the view it sets the header on the
 * activity-scoped mirror view model, starts the appStart measure, then feeds LOADING followed by
 * mapped products into the product view model over RxJava. Choosing a colour either clears a
 * category (filter index 0) or records the colour in the view model's UI state and fetches
 * products filtered by that colour. All subscriptions are added to the product view model's
 * disposables.
 */
package com.talsarex.seldaro.ui.bm_colors

import analytics.TrackedScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import colors.ColorProductsViewModel
import com.talsarex.seldaro.model.ColorItem
import com.talsarex.seldaro.model.MakeUpCategoryListItem
import com.talsarex.seldaro.ui.SeldaRoActivity
import com.talsarex.seldaro.util.Consumable
import com.talsarex.main.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentSelectColorBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import mirror.BeautyMirrorViewModel
import result.ResultState
import screen.BackHandler
import screen.TitledScreen
import tracking.PageViewEvent

@AndroidEntryPoint
class SelectColorFragment : Fragment(), TitledScreen ,
    BackHandler, TrackedScreen {

    private lateinit var binding: FragmentSelectColorBinding

    private val productViewModel: ColorProductsViewModel by viewModels()

    /**
     * Scoped to the activity, so the header, offset, overlay and selection set here are shared
     * with any other fragment that uses this view model.
     */
    private val colorViewModel: BeautyMirrorViewModel by activityViewModels()

    /**
     * Maps each category to the filter index last picked for it; an entry is removed when index 0
     * is chosen for that category.
     */
    private val selectedColors: HashMap<MakeUpCategoryListItem, Int> = HashMap()

    /**
     * Filled in onCreateView, then read by onResume and getTitle; it stays empty until the view
     * has been created.
     */
    private var title: String = ""

    /**
     * A single-event flow; the same instance is passed to SkinTestAd and returned by
     * getScreenTracker.
     */
    private val screenTracker = flowOf(PageViewEvent("Beauty Mirror Discover Products Page"))

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentSelectColorBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = this@SelectColorFragment
            viewModel = productViewModel
            // apply returns the view model itself, so refresh runs only after the title, content
            // description and back visibility are set.
            colorViewModel.apply {
                setTitle(getString(R.string.beauty_mirror_test_products_title).uppercase())
                setContentDescription(getString(R.string.a11y_beauty_mirror_select_color_content_description_screenreader))
                setBackVisible(true)
            }.refresh()
            colorViewModel.setDefaultOffset(SeldaRoActivity.defaultOffset)
        }

        productViewModel.productEvent.observe(viewLifecycleOwner, ::onProductLoaded)
        productViewModel.errorEvent.observe(viewLifecycleOwner, ::onError)

        val viewModel = productViewModel
        val appStart = viewModel.appStart
        appStart.start()
        val repository = viewModel.repository
        val cache = repository.cache
        // Cached products are used while the cache is still valid
        val cachedProducts = if (cache.isValid()) cache.data else null
        // Cached products are used only when the cache is valid and its data is non-null, giving
        // one mapped emission. A valid cache with null data falls back to a network fetch, just
        // like an invalid cache.
        val products = if (cachedProducts != null) {
            Observable.just(repository.mapProducts(cachedProducts))
        } else {
            repository.fetch().flatMap { fetched -> Observable.just(repository.mapProducts(fetched)) }
        }
        // LOADING is always emitted first. doFinally stops appStart on completion, on error or on
        // disposal. Fetching and mapping run on the io scheduler, and results reach the view model
        // on the main thread.
        products.startWith(Observable.just(ResultState.LOADING))
            .compose { upstream -> upstream.doFinally { appStart.stop() } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { viewModel.onLoadError(it) },
                onNext = { viewModel.onProductsLoaded(it) }
            )
            .addTo(viewModel.disposables)

        title = requireActivity().getString(R.string.beauty_mirror_test_products_title)

        // Ties each composition to the fragment's view lifecycle, so it is disposed when the view
        // is destroyed rather than when it is detached.
        binding.colorTest.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.colorTest.setContent {
            // The picker starts with no groups and no selection. Each pick is forwarded to
            // selectColor with its arguments reordered to index, colour, category.
            MakeUpColorFilterable(contentPadding = PaddingValues(0.dp),
                state = rememberLazyListState(),
                selectedColors = emptyList(),
                onVisible = {},
                makeUpColorGroup = emptyList(),
                onSelect = { index, mucli, cli ->
                    selectColor(index, cli!!, mucli)
                })
        }

        binding.productsList.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.productsList.setContent {
            ColorFilterableDiscoverProductList(productViewModel = productViewModel)
        }

        binding.skinTests.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.skinTests.setContent {
            SkinTestAd(screenTracker)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity).supportActionBar?.title = title
        colorViewModel.setOverlayVisible(false)
    }

    private fun onProductLoaded(event: Consumable<*>) {
    }

    private fun onError(event: Consumable<*>) {
    }

    private fun selectColor(
        filterIndex: Int, clickedColor: ColorItem, mkclCopy: MakeUpCategoryListItem?
    ) {
        // Index 0 means clear. The category is dropped from selectedColors and its id is published
        // on clearedCategories, then the mirror selection is reset to position 0 and marked
        // unselected.
        if (filterIndex == 0) {
            mkclCopy?.let {
                selectedColors.remove(it)
                productViewModel.colorSelectionRepository().clearedCategories.onNext(it.id)
            }
            productViewModel.updatePreviousSelected(mkclCopy)

            colorViewModel.setSelectedPosition(0)
            colorViewModel.setSelectedColor(false)
        } else {
            if (clickedColor.isValid()) {
                // selectedColor is replaced even when no category is given. A category's colour
                // entry is stored only when mkclCopy is non-null.
                productViewModel.uiState.update { state ->
                    val colorsByCategory = state.colorsByCategory.toMutableMap()
                    if (mkclCopy != null) {
                        // Reuse the key of a category with the same id if there is one
                        val existing = colorsByCategory.keys.firstOrNull { it.id == mkclCopy.id }
                        // Keeps one entry per category id even when a different object is passed.
                        // Example: the map holds A(id 3)→red; picking blue with A'(id 3)
                        // overwrites A→blue and adds no second key.
                        colorsByCategory[existing ?: mkclCopy] = clickedColor
                    }
                    state.copy(selectedColor = clickedColor, colorsByCategory = colorsByCategory)
                }
                mkclCopy?.also { copy ->
                    val colorCode = clickedColor.colorCode ?: return
                    selectedColors[copy] = filterIndex
                    val viewModel = productViewModel
                    val id = copy.id
                    val categoryTitle = copy.title
                    val appStart = viewModel.appStart
                    appStart.start()
                    val repository = viewModel.repository
                    // This path always calls fetch and never reads the cache. The products are
                    // filtered by category id and colour code, and the result is delivered
                    // together with the category title after a leading LOADING.
                    repository.fetch()
                        .flatMap { products -> Observable.just(repository.filterByColor(products, id, colorCode)) }
                        .startWith(Observable.just(ResultState.LOADING))
                        .compose { upstream -> upstream.doFinally { appStart.stop() } }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onError = { viewModel.onLoadError(it) },
                            onNext = { viewModel.onColorProductsLoaded(it, categoryTitle) }
                        )
                        .addTo(viewModel.disposables)
                }
            }
        }
    }

    override fun onBackPressed(): Boolean = false

    override fun getTitle(): String = this.title

    override fun getScreenTracker(): Flow<PageViewEvent> {
        return screenTracker
    }

    companion object
}
