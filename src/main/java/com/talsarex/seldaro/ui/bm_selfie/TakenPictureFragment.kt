/*
 * Shows a taken selfie loaded from a local path in the fragment arguments, and lets the user share
 * it or discard it. On attach the fragment wraps its Context and injects once, using a component
 * that a() builds lazily. onCreateView then sets the toolbar through the activity-scoped
 * BeautyMirrorStateViewModel, observes the photo view model's events and starts the image load in
 * the background. The isSaving flag is set when sharing starts and cleared on an error or a new
 * view, and onBackPressed reads it to decide whether the discard dialog appears.
 */
package com.talsarex.seldaro.ui.bm_selfie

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

import com.talsarex.seldaro.ui.SeldaRoActivity
import com.talsarex.seldaro.util.Consumable
import com.talsarex.main.R

import databinding.FragmentTakenPictureBinding

import di.FragmentComponentImpl

import dialog.ActionDialog

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import navigation.BackPressHandler

import o3.d1_2

import pagetracking.PageTracker
import pagetracking.ScreenPageTracker

import screen.TrackedScreen

import selfie.TakenPictureViewModel

import state.BeautyMirrorStateViewModel

import tracking.ScreenName

import wx.f_2
import wx.h_2

class TakenPictureFragment : Fragment(), BackPressHandler, TrackedScreen, yx.b_2 {
    // Context wrapper handed to Hilt; created once on attach
    private var contextWrapper: h_2? = null
    /**
     * Read once from the base Context on first attach; when true, getContext keeps returning the
     * wrapper even after the base Context is gone.
     */
    private var getContextFixDisabled = false
    /**
     * Volatile so the unlocked null check in a() sees a manager that another thread has already
     * stored.
     */
    @Volatile
    private var componentManager: f_2? = null
    private val componentManagerLock = Any()
    /**
     * Attach can run through both onAttach overloads, and this flag makes inject do its work only
     * once.
     */
    private var injected = false
    private val screenPageTracker = ScreenPageTracker(ScreenName("Beauty Mirror Photo Page"), 0)
    private lateinit var binding: FragmentTakenPictureBinding
    private val photoViewModel: TakenPictureViewModel by viewModels()
    private val stateViewModel: BeautyMirrorStateViewModel by activityViewModels()
    /**
     * True from the moment a share starts until an error arrives or the view is recreated; while
     * true, back presses are not intercepted.
     */
    private var isSaving = false

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The condition always holds on a first attach, because no wrapper exists yet.
        r00.b_2.s(
            contextWrapper == null || f_2.c(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        inject()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is also assigned inside apply, so it is initialized before the block ends; the
        // outer assignment stores the same object.
        binding = FragmentTakenPictureBinding.inflate(inflater, container, false).apply {
            this@TakenPictureFragment.binding = this
            vm = photoViewModel
        }

        // A fragment coming back from sharing gets a new view, and without this reset a stale true
        // would suppress the discard dialog.
        isSaving = false

        with(stateViewModel) {
            setToolbarTitle(getString(R.string.beauty_mirror_took_selfie_headline).uppercase())
            setToolbarIconContentDescription(getString(R.string.a11y_beauty_mirror_took_selfie_content_description_save_and_share_screenreader).uppercase())
            setShowToolbar(true)
        }

        // Observers bound to viewLifecycleOwner stop when the view is destroyed and are registered
        // again on each onCreateView.
        photoViewModel.onHandleClickEvent.observe(viewLifecycleOwner, { consumable ->
            if (isAdded) {
                // A null result ends the callback before isSaving is set, so only a delivered URL
                // starts sharing.
                val shareContentUrl = consumable.getContentIfNotHandled() ?: return@observe
                isSaving = true
                (requireActivity() as SeldaRoActivity).onStartSharing(shareContentUrl = shareContentUrl)
            }
        })

        photoViewModel.onShowImage.observe(viewLifecycleOwner, { consumable ->
            binding.image.urlString = consumable.getContentIfNotHandled()
        })

        photoViewModel.onError.observe(viewLifecycleOwner, { consumable ->
            isSaving = false
        })

        // A missing bundle or key falls back to an empty path instead of skipping the load.
        val imageDownloadPath = arguments?.getString("localImagePath") ?: ""
        // The callable runs on the io scheduler and its result arrives on the main thread. If the
        // Maybe completes empty, onImageLoaded is not called. Adding to the view model's
        // disposables ties the subscription to the view model, not to this view.
        Maybe.fromCallable(com.renvivel.perfectlib.ymk.b_2(imageDownloadPath, 2))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { image -> photoViewModel.onImageLoaded(image) }
            .addTo(photoViewModel.disposables)

        binding.checkupComposable.apply {
            setViewCompositionStrategy(d1_2.h)

            setContent {
                DouglasMainAndroidComposeTheme(isFullscreenMode = true) {
                    MakeUpResults(photoViewModel)
                }
            }
        }

        return binding.root
    }

    /**
     * Wraps Unit in a new Consumable and routes its unhandled-content callback to the activity's
     * back press; the discard dialog's confirm action calls it.
     */
    fun onHandleAbortEvent() = Consumable(Unit).apply {
        if (!isConsumed) {
            handleContentIfNotHandled(doOnUnhandledContent = {
                (requireActivity() as SeldaRoActivity).onBackPressed()
            })
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Let's inject the Fragment Context to the View Layout Inflation
        return inflater.cloneInContext(h_2(inflater, this))
    }

    override fun onResume() {
        super.onResume()

        (activity as AppCompatActivity).supportActionBar?.setTitle(R.string.beauty_mirror_your_look)

        // Focus is requested on every resume, not only after the view is created.
        binding.checkupComposable.requestFocus()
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
     * Returns true when it consumes the back press by showing the dialog. Example: not saving,
     * connection fine and no conversion error gives dialog and true; a lost connection gives false
     * and leaves the press to the caller.
     */
    override fun onBackPressed(): Boolean {
        if (!isSaving && !(photoViewModel.internetConnectionLost || photoViewModel.errorConversionCouldNotBePerformed)) {
            // Ask before discarding the taken picture

            ActionDialog(
                context = requireContext(),
                title = R.string.beauty_mirror_discard_selfie_dialog_title,
                description = R.string.beauty_mirror_selfie_dialog_message,
                cancelText = R.string.beauty_mirror_abort_selfie,
                successText = R.string.beauty_mirror_discard_selfie,
                onConfirmClick = {
                    onHandleAbortEvent()
                }
            ).show(childFragmentManager, "")

            return true
        }

        return false
    }

    /**
     * photoViewModel is created through this factory; stateViewModel comes from the activity.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = gt.b_2.k0(this, super.defaultViewModelProviderFactory)

    /**
     * Runs only while no wrapper exists, so the wrapper and the flag are fixed at the first attach
     * and shared by both onAttach overloads.
     */
    private fun initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = h_2(super.getContext(), this)
            getContextFixDisabled = f0.g_2.E(super.getContext())
        }
    }

    private fun inject() {
        if (!injected) {
            // Set before the lookups, so an attach that re-enters here does not repeat them.
            injected = true
            val component = a() as FragmentComponentImpl
            component.activityComponent.seldaRoTrackingHelper()
            component.singletonComponent.seldaRoDataSourceProvider.get()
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
        fun newInstance() = TakenPictureFragment()
    }

}
