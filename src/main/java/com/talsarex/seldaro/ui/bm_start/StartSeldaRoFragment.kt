/*
 * Runs the Beauty Mirror start screen. When the view is created, it refreshes the app-start use
 * case and streams a loading state, followed by either a still-valid cached look or freshly loaded
 * look states. Each resume sets up the shared toolbar, resubscribes to the use case's page events
 * and tracks a start event. On the first attach, seldaRoTrackingHelper is taken from a component
 * that a() builds lazily, and onResume relies on it, so attach must come before resume.
 */
package com.talsarex.seldaro.ui.bm_start

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import com.talsarex.seldaro.model.article.seldaro.look.Look
import com.talsarex.seldaro.ui.SeldaRoActivity
import com.talsarex.main.R
import com.talsarex.tracking.adjust.events.GenericAdjustEvent

import databinding.FragmentStartBeautyMirrorBinding

import di.FragmentComponentImpl

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import lookstate.LookLoaded
import lookstate.LookLoading

import o3.d1_2

import pagetracking.PageTracker
import pagetracking.ScreenPageTracker

import screen.TrackedScreen

import start.StartViewModel

import state.BeautyMirrorStateViewModel

import tracking.BeautyMirrorTrackingHelper
import tracking.ScreenName

import wx.f_2
import wx.h_2

class StartSeldaRoFragment : Fragment(), TrackedScreen, yx.b_2 {

    // Context wrapper handed to Hilt; created once on attach
    private var contextWrapper: h_2? = null
    /**
     * Read once from the base Context on first attach; when true, getContext keeps returning the
     * wrapper after the base Context is gone.
     */
    private var getContextFixDisabled = false
    /**
     * Volatile so the unlocked null check in a() sees a manager stored by another thread.
     */
    @Volatile
    private var componentManager: f_2? = null
    private val componentManagerLock = Any()
    private var injected = false
    private val screenPageTracker = ScreenPageTracker(ScreenName("Beauty Mirror Start Page"), 0)
    /**
     * Holds the current page-event subscription so onResume can drop the previous one before
     * subscribing again; without it each resume would add another handler.
     */
    private var eventDisposable: Disposable? = null

    private val startViewModel: StartViewModel by viewModels()
    private val stateViewModel: BeautyMirrorStateViewModel by activityViewModels()

    /**
     * Assigned from the component on first attach; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var seldaRoTrackingHelper: BeautyMirrorTrackingHelper

    private lateinit var binding: FragmentStartBeautyMirrorBinding

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The condition always holds on a first attach, because no wrapper exists yet.
        r00.b_2.s(
            contextWrapper == null || f_2.c(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        // Both onAttach overloads can run during one attach, and the flag, set before the lookup,
        // lets only the first one fetch the helper.
        if (!injected) {
            injected = true
            (a() as FragmentComponentImpl).activityComponent.seldaRoTrackingHelper().also {
                seldaRoTrackingHelper = it
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            (a() as FragmentComponentImpl).activityComponent.seldaRoTrackingHelper().also {
                seldaRoTrackingHelper = it
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStartBeautyMirrorBinding.inflate(inflater, container, false).apply {
            this@StartSeldaRoFragment.binding = this
            vm = startViewModel
            lifecycleOwner = this@StartSeldaRoFragment
            stateViewModel = this@StartSeldaRoFragment.stateViewModel
        }

        startViewModel.onError.observe(viewLifecycleOwner, { })

        with(startViewModel) {
            appStartUseCase.refresh()
            val lookCache = lookRepository.lookCache
            // Use the cached look while it is still valid, otherwise load it
            val cachedLook = if (lookCache.value != null && lookCache.isValid()) lookCache.value as Look? else null
            val lookStates: Observable<Any> = if (cachedLook != null) {
                Observable.just(LookLoaded(cachedLook))
            } else {
                // Each list emitted by loadLooks is turned into its own stream of look states.
                lookRepository.loadLooks().flatMap { looks -> lookRepository.toLookState(looks) }
            }
            // startWith puts LookLoading first, so the UI sees loading before LookLoaded or the
            // loaded states. The whole stream then passes through appStartUseCase.transform, and
            // items are handled on the main thread. Errors go to handleLoadError instead of
            // crashing.
            lookStates.subscribeOn(Schedulers.io())
                .startWith(Observable.just(LookLoading))
                .compose { upstream -> appStartUseCase.transform(upstream) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { handleLoadError(it) },
                    onNext = { handleLookState(it) }
                )
                .addTo(disposables)
        }

        binding.checkupComposable.apply {
            setViewCompositionStrategy(d1_2.h)

            setContent {
                DouglasMainAndroidComposeTheme(isFullscreenMode = true) {
                    StartContent()
                }
            }
        }

        return binding.root
    }
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Let's inject the Fragment Context to the View Layout Inflation
        return inflater.cloneInContext(h_2(inflater, this))
    }

    override fun onResume() {
        super.onResume()

        (activity as AppCompatActivity).supportActionBar?.setTitle(R.string.beauty_mirror_title)

        stateViewModel.setToolbarTitle(getString(R.string.beauty_mirror_title).uppercase())
        stateViewModel.setToolbarIconContentDescription(getString(R.string.a11y_beauty_mirror_start_screen_content_description_screenreader))

        stateViewModel.setToolbarIntensity(SeldaRoActivity.defaultIntensity)
        // The toolbar itself is hidden here while its icon is marked visible, so the two settings
        // are independent.
        stateViewModel.setShowToolbar(false)

        stateViewModel.setToolbarIconVisible(true)

        with(startViewModel) {
            // Removing from the composite also disposes the old subscription. On the first resume
            // eventDisposable is null and nothing is removed.
            eventDisposable?.let { disposables.remove(it) }
            eventDisposable = appStartUseCase.eventSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { handlePageKey(it) }
                .addTo(disposables)
        }

        arguments?.getString("args_impression_trigger")
        // Tracked on every resume, so coming back to this screen counts again.
        val event = GenericAdjustEvent(seldaRoTrackingHelper.adjustEvents.tokens.seldaRoStart)
        seldaRoTrackingHelper.adjustTracker.track(event)
    }

    // Lazily creates the component manager under a lock
    override fun a(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = f_2(this)
                }
            }
        }
        // After the block componentManager is set, so every call returns the result from the same
        // manager.
        return componentManager!!.a()
    }

    /**
     * startViewModel is created through this factory; stateViewModel comes from the activity.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = gt.b_2.k0(this, super.defaultViewModelProviderFactory)

    /**
     * Runs only while no wrapper exists, so the wrapper and the flag are fixed at the first
     * attach.
     */
    private fun initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = h_2(super.getContext(), this)
            getContextFixDisabled = f0.g_2.E(super.getContext())
        }
    }

    override fun pageTracker(): PageTracker = screenPageTracker

    /**
     * Returns null only when detached with the flag off; otherwise it makes sure the wrapper
     * exists and returns it instead of the base Context.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !getContextFixDisabled) {
            return null
        }
        initializeComponentContext()
        return contextWrapper
    }

    companion object {
        fun newInstance() = StartSeldaRoFragment()
    }

}
