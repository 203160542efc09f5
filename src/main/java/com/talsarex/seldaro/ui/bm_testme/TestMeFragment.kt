/*
 * Shows a product "test me" screen: a data-bound layout that holds two Compose views, a chat list
 * of products from the test-me view model and a color-selection stub. On attach it builds a
 * context wrapper, lazily creates a component holder and runs injection once. `TestMeViewModel`
 * lives in this fragment's store, while `ColorViewModel` comes from the activity's store.
 * `onCreateView` configures the color view model and, when a variant id argument is present,
 * starts a background load whose states flow into `TestMeViewModel`. `getContext` and the layout
 * inflater both hand out the wrapper instead of the plain host context.
 */
package com.talsarex.seldaro.ui.bm_testme

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import analytics.PageScreenTracker
import analytics.ScreenTracker

import bottommenu.FullScreenFragment
import bottommenu.TitledScreen

import checks.Checks

import com.talsarex.seldaro.ui.SeldaRoActivity
import com.talsarex.seldaro.util.Consumable
import com.talsarex.main.R

import component.ComponentProvider

import databinding.FragmentSelectColorBinding

import di.FragmentComponentImpl

import fragmentfix.GetContextFix

import hilt.FragmentComponentHolder
import hilt.HiltContextWrapper

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import pages.TrackingPage

import selectcolor.ColorViewModel

import state.LoadState

import testme.TestMeFragmentInjector
import testme.TestMeViewModel

import tracking.TrackedScreen

import viewmodel.ViewModelFactories

class TestMeFragment : Fragment(), FullScreenFragment, TitledScreen, TrackedScreen, ComponentProvider {
    /**
     * Wraps the base context; created once by initializeComponentContext and returned from
     * getContext.
     */
    private var componentManager: HiltContextWrapper? = null

    /**
     * Read once, together with the wrapper; when true, getContext keeps returning the wrapper even
     * after the base context has become null.
     */
    private var disableGetContextFix = false

    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully published holder.
     */
    @Volatile
    private var generatedComponentManager: FragmentComponentHolder? = null

    private lateinit var binding: FragmentSelectColorBinding

    private val componentManagerLock = Any()
    /**
     * Both onAttach overloads can run for one attach, so this flag makes inject run only once.
     */
    private var injected = false
    private val screenTracker = PageScreenTracker(TrackingPage("Beauty Mirror Single Product Page"), 0)
    private val testMeViewModel: Lazy<TestMeViewModel>
    private val colorViewModel: Lazy<ColorViewModel>

    /**
     * The owner resolves to this fragment, and Fragment implements
     * HasDefaultViewModelProviderFactory, so the extras and the overridden factory below are the
     * ones used.
     */
    init {
        val provider: () -> ViewModelStoreOwner = { this }
        val owner = lazy(LazyThreadSafetyMode.NONE) { provider() }
        val viewModelLazy: Lazy<TestMeViewModel> = ViewModelFactories.createViewModelLazy(
            this,
            TestMeViewModel::class,
            { owner.value.viewModelStore },
            {
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            },
            {
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: defaultViewModelProviderFactory
            }
        )
        testMeViewModel = viewModelLazy
        // Scoped to the activity's store, so every fragment of the same activity gets the same
        // instance. The lambdas call requireActivity only on first access, which throws if that
        // happens before attach.
        colorViewModel = ViewModelFactories.createViewModelLazy(
            this,
            ColorViewModel::class,
            { requireActivity().viewModelStore },
            { requireActivity().defaultViewModelCreationExtras },
            { requireActivity().defaultViewModelProviderFactory }
        )
    }

    override fun onAttach(host: Context) {
        super.onAttach(host)
        initializeComponentContext()
        // The casts throw ClassCastException if the generated component is not a
        // FragmentComponentImpl.
        if (!injected) {
            injected = true
            ((generatedComponent() as TestMeFragmentInjector) as FragmentComponentImpl).singletonComponent.inject()
        }
    }

    override fun onAttach(host: Activity) {
        super.onAttach(host)
        val manager: HiltContextWrapper? = componentManager
        // After the first attach the wrapper exists, so attaching again to a different activity
        // fails this check.
        Checks.checkState(
            manager == null || FragmentComponentHolder.findActivity(manager) == host,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )

        initializeComponentContext()
        if (!injected) {
            injected = true
            ((generatedComponent() as TestMeFragmentInjector) as FragmentComponentImpl).singletonComponent.inject()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSelectColorBinding.inflate(inflater, container, false)
        this.binding = binding
        // Creates the shared color view model before the binding is set up.
        colorViewModel.value
        binding.lifecycleOwner = this
        binding.testme = testMeViewModel.value
        colorViewModel.value.setTitle(
            getString(R.string.beauty_mirror_test_products_title).uppercase()
        )
        colorViewModel.value.setColorsSelectionListContentDescription(
            getString(R.string.a11y_beauty_mirror_select_color_content_description_screenreader)
        )
        colorViewModel.value.setApplyButtonVerticalOffset(SeldaRoActivity.defaultOffset)
        colorViewModel.value.initColors()
        colorViewModel.value.setVisibilityOfUserChat(false)

        // Errors are observed against the view lifecycle, so observation stops when the view is
        // destroyed; onError ignores each value.
        testMeViewModel.value.error.observe(viewLifecycleOwner, Observer(this::onError))
        // Without the "args_variant_id" argument no variant is loaded.
        arguments?.getString("args_variant_id")?.let { id ->
            val viewModel = testMeViewModel.value
            val appStartManager = viewModel.appStartManager
            appStartManager.start()
            // The view model first receives LOADING, then every state from loadVariant for each
            // source emitted; a new source starts another load alongside the earlier ones. Work is
            // subscribed on io, gated by afterStart, and delivered on the main thread. The
            // disposable is kept in the view model's disposables, not in anything tied to the
            // view.
            viewModel.variantSourceProvider.observeSource()
                .flatMap { source -> source.loadVariant(id) }
                .startWith(Observable.just(LoadState.LOADING))
                .subscribeOn(Schedulers.io())
                .compose(ObservableTransformer<LoadState, LoadState> { upstream ->
                    appStartManager.afterStart(upstream)
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { viewModel.onLoadError(it) },
                    onNext = { viewModel.onLoadState(it) }
                )
                .addTo(viewModel.disposables)
        }

        binding.colorsFragment.apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, matching
            // the binding's lifetime.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                SeldaRoChatsWithLifecycle(
                    modifier = Modifier
                        .fillMaxSize(),
                    messages = colorViewModel.value.chatMessages,
                    gender = Gender.FEMALE,
                    productDisplayItems = testMeViewModel.value.testMeColors.filterIsInstance<TestMeProduct>()
                        .map {
                            ProductDisplayItem(
                                personalId = it.id,
                                personalSkinName = it.name,
                                brandName = getString(R.string.product_list_brand),
                                imageUrl = it.imageUrl,
                                personalSkinColor = Color(it.colorHexCode),
                            )
                        },
                    onPositiveCta = {
                    },
                    onNegativeCta = {},
                    onSelectProduct = {},
                    onShopProductsClicked = {},
                    shopProducts = null,
                )
            }
        }
        binding.stub.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                ColorSelectionStubWithLifecycle(
                    modifier = Modifier.fillMaxSize(),
                    title = getString(R.string.beauty_mirror_select_color_hint),
                    onDragToChange = { _, _ -> }
                )
            }
        }


        return binding.root
    }

    private fun onError(error: Consumable<*>) {
    }

    /**
     * Inflating through this clone gives every view in the layout the wrapper as its context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val fragmentInflater = super.onGetLayoutInflater(savedInstanceState)
        // Wraps the inflater's context in the Hilt context wrapper.
        return fragmentInflater.cloneInContext(
            HiltContextWrapper(fragmentInflater, this)
        )
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the holder exists, and
     * the second check inside the lock stops two threads from both creating one.
     */
    override fun generatedComponent(): Any {
        if (generatedComponentManager == null) {
            synchronized(componentManagerLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = FragmentComponentHolder(this)
                }
            }
        }
        return generatedComponentManager!!.generatedComponent()
    }

    private fun initializeComponentContext() {
        // Only the first call creates the wrapper and reads the flag; later calls do nothing, so
        // the flag is not refreshed.
        if (componentManager == null) {
            componentManager = HiltContextWrapper(super.getContext(), this)
            disableGetContextFix = GetContextFix.isDisabled(super.getContext())
        }
    }

    override fun isFullScreen() = false

    /**
     * Returns an empty string while the title LiveData has no value; calling this also creates the
     * view model if it does not exist yet.
     */
    override fun getTitle(): String = testMeViewModel.value.title.value ?: ""
    override fun getScreenTracker(): ScreenTracker = screenTracker

    override fun getContext(): Context? {
        // Once detached, the base context is null; unless the flag is set, null is returned rather
        // than the wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentManager
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        // Wraps the fragment's default factory; the test-me view model lazy in init resolves its
        // factory through this override.
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())
    }

    companion object
}
