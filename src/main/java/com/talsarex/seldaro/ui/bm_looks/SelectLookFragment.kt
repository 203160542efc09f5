/*
 * Builds the screen for choosing a look from a data-bound layout tied to a fragment-scoped look
 * view model and an activity-scoped toolbar view model. While creating the view, it registers
 * LiveData observers, shows loading, subscribes to the repository's stream of looks, sets up the
 * shared toolbar and fills three Compose views. Each item of that stream, including the INITIAL
 * value placed in front of it, hides loading and then reaches the view model on the main thread.
 * On resume it resets the action bar title and hides the toolbar menu items.
 */
package com.talsarex.seldaro.ui.bm_looks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.talsarex.seldaro.ui.SeldaRoActivity
import com.talsarex.main.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentSelectLooksBinding
import events.EventFlowProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.Locale
import kotlinx.coroutines.flow.flowOf
import looks.SelectLookViewModel
import lookstate.LooksResult
import mirror.ToolbarViewModel
import toolbar.BackPressHandler
import toolbar.ToolbarTitleProvider
import tracking.ScreenViewEvent

@AndroidEntryPoint
class SelectLookFragment :
    Fragment(),
    ToolbarTitleProvider,
    BackPressHandler,
    EventFlowProvider {

    /**
     * flowOf is cold, so every collector receives this single screen-view event once, and then the
     * flow completes.
     */
    override val eventFlowView = flowOf(ScreenViewEvent("Beauty Mirror Discover Looks Page"))

    private val looksViewModel by viewModels<SelectLookViewModel>()
    /**
     * Scoped to the host activity, so toolbar settings made here act on the same instance that
     * other fragments of that activity use.
     */
    private val toolbarViewModel by activityViewModels<ToolbarViewModel>()

    private lateinit var binding: FragmentSelectLooksBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSelectLooksBinding.inflate(inflater, container, false).apply {
            toolbarViewModel = this@SelectLookFragment.toolbarViewModel
            lifecycleOwner = this@SelectLookFragment
            looksViewModel = this@SelectLookFragment.looksViewModel
        }

        looksViewModel.run {
            // Bound to viewLifecycleOwner, so these observers are removed with the view and are
            // not added twice when the view is created again.
            error.observe(viewLifecycleOwner, this@SelectLookFragment::onError)
            looksLoaded.observe(viewLifecycleOwner, this@SelectLookFragment::onLooksLoaded)
            // Starts with the initial result so the screen shows its loading state right away
            loadingHandler.showLoading()
            // doOnNext sits before observeOn, so hideLoading runs on the emitting thread for every
            // item, while only handleLooks and handleError are moved to the main thread.
            looksRepository.observeLooks()
                .startWith(Observable.just(LooksResult.INITIAL))
                .compose { upstream -> upstream.doOnNext { loadingHandler.hideLoading() } }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { handleError(it) },
                    onNext = { handleLooks(it) },
                )
                .addTo(disposables)
        }

        toolbarViewModel.run {
            // Locale.ROOT keeps the uppercased text the same whatever the device language is.
            setHeadline(getString(R.string.beauty_mirror_select_looks_headline).uppercase(Locale.ROOT))
            setA11yHeadline(
                getString(R.string.a11y_beauty_mirror_select_looks_content_description_screenreader).uppercase(
                    Locale.ROOT
                )
            )
            setBackButtonVisibility()
            setAllowMinimize(true)
            setMenuItemClickListener(SeldaRoActivity.MENU_ITEM_CLICK_LISTENER)
        }

        binding.run {
            composeView.run {
                // Disposes the composition together with the view tree's lifecycle owner, which
                // here is the fragment's view, rather than when the view detaches from the window.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    DouglasTheme(lightTheme = true) {
                        GradientBg()
                    }
                }
            }
            headlineComposeView.run {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    DouglasTheme {
                        SelectLooksHeadline()
                    }
                }
            }
            infoTextComposeView.run {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    DouglasTheme {
                        InfoText()
                    }
                }
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity).supportActionBar?.title = toolbarTitle
        toolbarViewModel.showMenuItems(false)
    }

    override val toolbarTitle: String
        get() = resources.getString(R.string.beauty_mirror_test_looks_title)

    override fun onBackPressed(): Boolean {
        return false
    }

    companion object
}
