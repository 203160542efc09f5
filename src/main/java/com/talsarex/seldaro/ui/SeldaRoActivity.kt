/*
 * Hosts the beauty mirror screen: it puts Compose buttons, a title bar and a loader into the
 * layout, binds the makeup manager asynchronously, and turns view-model click events into
 * navigation through a throttled Rx subject. Lifecycle callbacks reach the manager's makeup engine
 * only once it is bound. Each product list update from the shared repository re-renders products
 * in the view model. A picture result is saved to a file off the main thread, after which the
 * returned intent is started. Subscriptions are made in onStart and handlePictureResult and all
 * dropped together in onStop.
 */
package com.talsarex.seldaro.ui

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import seldaro.BaseActivity
import seldaro.SeldaRoVM
import seldaro.SeldaRoVM.ClickEvent
import com.talsarex.seldaro.model.PictureCompletionResult
import com.talsarex.seldaro.ui.bm_selfie.TakenPictureFragment
import com.talsarex.main.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityBeautyMirrorBinding
import errors.BeautyMirrorErrorMessage
import host.ActivityHost
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch
import makeup.MakeupParams
import manager.BeautyMirrorHost
import manager.BeautyMirrorManager
import manager.BeautyMirrorState
import navigation.NavigationHost
import repository.SharedDataRepository
import util.BitmapStorage
import util.Consumable

@AndroidEntryPoint
class SeldaRoActivity : BaseActivity<ActivityBeautyMirrorBinding>(),
    NavigationHost,
    BeautyMirrorHost,
    ActivityHost {

  /**
   * Built on first access from the nav host's id; getNavController and navigateToDestination share
   * this one instance.
   */
  private val navController: NavController by lazy {
    createNavController(R.id.nav_host_seldaro)
  }

  /**
   * Cleared in onStop, which drops both the onStart subscriptions and any picture save still in
   * flight; onStart subscribes again.
   */
  private val disposables = CompositeDisposable()

  private val viewModel: SeldaRoVM by viewModels()

  /**
   * Fed by onHandleClickEvent and read in onStart through throttleFirst(300 ms): taps at 0, 100
   * and 350 ms handle only the ones at 0 and 350.
   */
  private val clickSubject = PublishSubject.create<ClickEvent>()

  private var pendingDisposable: Disposable? = null

  private var variantId: String? = null

  private var fragmentPending: Boolean = false

  /**
   * Set only by onNewIntent just before finish, and reported by isRestarting; onCreate resets it
   * for the new instance.
   */
  private var isRestartingForNewIntent = false

  @Inject
  lateinit var sharedDataRepository: SharedDataRepository

  @Inject
  lateinit var bitmapStorage: BitmapStorage

  lateinit var seldaRoManager: BeautyMirrorManager

  override fun getNavController(): NavController = navController

  override fun isRestarting(): Boolean {
    return isRestartingForNewIntent
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    onBackPressedDispatcher.addCallback(this, BackPressCallback(this, false))

    isRestartingForNewIntent = false

    // Blank extras become null, so later checks see either a real id or nothing.
    variantId = intent.getStringExtra("variantId").takeUnless { it.isNullOrBlank() }

    // seldaRoManager is lateinit and assigned only here, once bindPending returns; every
    // later use of it depends on this assignment having happened.
    lifecycleScope.launch {
      val context = this@SeldaRoActivity
      seldaRoManager = PreloadingService.bindPending(context)
      setupBeforeAfterView()
      // The mirror has loaded: its content is read again, not the loader alone.
      setSiblingsImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO)
      // Binding can finish after onResume has already run and skipped the unbound engine, so the
      // engine is resumed here instead.
      if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
        seldaRoManager.makeupEngine.onResume(context)
      }
    }

    // Wire Viewmodel Events
    viewModel.run {

      clickEvents.observe(this@SeldaRoActivity, ::onHandleClickEvent)

      renderedItemsEvents.observe(this@SeldaRoActivity, ::updateRenderedItems)

      productRemovalEvents.observe(this@SeldaRoActivity, ::removeProduct)
    }

    // Configure Compose Widgets
    showStartScreen()

    binding.homeButton.apply {
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
      setContent {
        // Delegating to the property reference reads viewModel.navigateHome each time the value is
        // used.
        val navigateHome: () -> Unit by viewModel::navigateHome
        BmNavigationButton(
            modifier = Modifier.padding(start = 20.dp, top = 12.dp),
            buttonContent = bm_nav_home,
            action = navigateHome
        )
      }
    }

    binding.selfieButton.apply {
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
      setContent {
        BmNavigationButton(
            modifier = Modifier.padding(start = 20.dp, top = 12.dp),
            buttonContent = bm_nav_selfie,
            action = { navigateToDestination(R.id.open_cam_dest) }
        )
      }
    }

    binding.titleBar.apply {
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
      setContent {
        SeldaRoBackButton()
      }
    }

    // While the loader shows, its siblings are hidden from accessibility services; the launch
    // above sets them back to AUTO after binding.
    setSiblingsImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS)
    binding.loaderNormalContainer.setContent {
      SeldaRoLoader(viewModel)
    }

    viewModel.showPersistedState()

    // Navigate to Initial Screen
    var restored = when {
      variantId.isNullOrBlank() -> ClickEvent.SHOW_START
      intent.getStringExtra("persistedRestorationData").isNullOrBlank()
      -> ClickEvent.SHOW_TESTME
      else -> ClickEvent.SHOW_START
    }
    // A saved state overrides the intent; onSaveInstanceState always writes this key, so the cast
    // finds a ClickEvent.
    if (savedInstanceState != null) {
      restored = savedInstanceState.getSerializable("currentFragmentTag") as ClickEvent
    }

    viewModel.navigate(restored)
  }

  private fun navigateToDestination(@IdRes destinationId: Int) {
    val navController = navController
    // Returning when already at the destination keeps repeated taps from stacking the same screen.
    if (navController.currentDestination?.id == destinationId) {
      return
    }
    navController.navigate(
        resId = destinationId
    )
  }

  /**
   * Runs only after the manager is bound; the 0.5 default is set before the listener is attached,
   * so viewModel.setBeforeVisibleAmount does not receive it.
   */
  private fun setupBeforeAfterView() {
    binding.compareView.run {
      // set the CompareView to half-visible by default:
      setBeforeVisibleAmount(0.5f)
      setBeforeViewVisible(viewModel.isBeforeVisible())
      setBeforeVisibleAmountChangeListener { beforeVisibleAmount ->
        viewModel.setBeforeVisibleAmount(beforeVisibleAmount)
      }
    }
  }

  private fun onHandleClickEvent(event: Consumable<ClickEvent>) {
    clickSubject.onNext(event.value)
  }

  fun handlePictureResult(result: PictureCompletionResult) {
    // Requires the manager to be bound, since reading an unset lateinit throws; results that
    // arrive after cancellation are ignored.
    if (seldaRoManager.seldaRoState == BeautyMirrorState.CANCELLED) return

    if (result.throwable != null || result.bitmapWithMakeUp == null) {
      val errorMessage = BeautyMirrorErrorMessage(R.string.beauty_mirror_image_processing_error)
      // Posting to the root view runs the error handling on the main thread, whatever thread
      // delivered the result.
      binding.root.post {
        handleOnImageProcessingError(errorMessage)
      }
    } else {
      val storage = bitmapStorage
      val bitmapWithMakeUp = result.bitmapWithMakeUp
      // Saves on the IO scheduler, waits 500 ms, then delivers on the main thread; a null return
      // from the callable completes the Maybe empty, so the handler is not run.
      Maybe.fromCallable {
        storage.saveBitmapToFile(
            bitmapWithMakeUp!!,
            ContentCategory.TAKES,
            Bitmap.CompressFormat.JPEG
        )
      }
          .subscribeOn(Schedulers.io())
          .delay(500L, TimeUnit.MILLISECONDS)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe { persistenceResult: Pair<String, Intent>? ->
            persistenceResult?.run { handlePersistenceResult(persistenceResult) }
          }
          .addTo(disposables)
    }
  }

  private fun handlePersistenceResult(persistenceResult: Pair<String, Intent>) {
    val (takePath, intent) = persistenceResult

    // The take path is stored on the manager before navigating to the start screen and starting
    // the intent.
    seldaRoManager.takePath = takePath
    navigateToDestination(R.id.open_start_dest)

    startActivity(intent)
  }

  override fun onStart() {
    super.onStart()

    // Each emission only triggers a reread of sharedDataRepository.productList; the emitted value
    // is ignored.
    sharedDataRepository.productListUpdates
        .hide()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { _ ->
          handleProductUpdate()
        }
        .addTo(disposables)


    clickSubject
        .throttleFirst(300L, TimeUnit.MILLISECONDS)
        .subscribe(::handleClick)
        .addTo(disposables)

  }

  override fun onStop() {
    // clear rather than dispose keeps the container usable, so the next onStart can add to it
    // again.
    disposables.clear()
    super.onStop()
  }

  override fun onDestroy() {
    // The engine is closed only if binding finished; the other lifecycle callbacks below use the
    // same guard.
    if (::seldaRoManager.isInitialized) seldaRoManager.makeupEngine.close()
    super.onDestroy()
  }

  override fun onResume() {
    super.onResume()
    if (::seldaRoManager.isInitialized) seldaRoManager.makeupEngine.onResume(this)
  }

  override fun onPause() {
    super.onPause()
    if (::seldaRoManager.isInitialized) seldaRoManager.makeupEngine.onPause()
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    if (::seldaRoManager.isInitialized) seldaRoManager.makeupEngine.onConfigurationChanged(this)
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)

    val newVariantId: String? = intent.getStringExtra("variantId")
    // Only a non-blank variantId restarts the screen: the shared product list is emptied and this
    // instance is finished and relaunched, so onCreate reads the new extras. Any other intent
    // changes nothing.
    if (newVariantId.isNullOrBlank().not()) {
      sharedDataRepository.productList = null
      isRestartingForNewIntent = true
      finish()
      startActivity(intent)
    }
  }

  override fun getLayoutId(): Int = R.layout.activity_beauty_mirror

  override fun onSaveInstanceState(outState: Bundle) {
    // The last click event is saved, or SHOW_START when there is none, and onCreate reads it back.
    val currentFragmentTag = viewModel.clickEvents.value?.value
        ?: ClickEvent.SHOW_START
    outState.putSerializable("currentFragmentTag", currentFragmentTag)
    super.onSaveInstanceState(outState)
  }

  private fun handleClick(clickEvent: ClickEvent) {
    // Only these two events navigate here; any other event is ignored.
    when (clickEvent) {
      ClickEvent.SHOW_START -> {
        navigateToDestination(R.id.open_start_dest)
      }
      ClickEvent.SHOW_TESTME -> {
        navigateToDestination(R.id.test_me_dest)
      }
      else -> Unit
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // The toolbar's home item is routed through the back dispatcher, so it acts like a back press.
    return if (item.itemId == android.R.id.home) {
      onBackPressedDispatcher.onBackPressed()
      true
    } else {
      super.onOptionsItemSelected(item)
    }
  }

  override fun isBackEnabled(): Boolean {
    return false
  }


  /**
   * Touches every child of the loader container's parent except the loader itself, and nothing if
   * that parent is not a ViewGroup.
   */
  private fun setSiblingsImportantForAccessibility(importantForAccessibility: Int) {
    (binding.loaderNormalContainer.parent as? ViewGroup)?.let { parent ->
      (0 until parent.childCount)
          .map { index -> parent.getChildAt(index) }
          .filter { child -> child != binding.loaderNormalContainer }
          .forEach { child -> child.importantForAccessibility = importantForAccessibility }
    }
  }

  private fun showStartScreen() {
    // The nav host's primary navigation fragment is the screen currently on top.
    val selectedFragment = supportFragmentManager.findFragmentById(R.id.nav_host_seldaro)
        ?.childFragmentManager
        ?.primaryNavigationFragment

    // return if a TakenPictureFragment is displayed. Otherwise, the state will be reset.
    if (selectedFragment is TakenPictureFragment) return

    viewModel.setTitle(getString(R.string.beauty_mirror).uppercase())
    viewModel.setContentDescription(getString(R.string.a11y_beauty_mirror_start_screen_content_description_screenreader))
    // Every call passes the same shared default MakeupParams instance.
    viewModel.setDefaults(defaultIntensity)
    viewModel.setBackEnabled(false)
    viewModel.showStart()
  }

  private fun handleProductUpdate() {
    viewModel.triggerProductUpdate()

    // Products without a cosmetic colour are left out of cosmeticItems but still get a list item,
    // so three products with one colourless give 2 cosmetic items and 3 list items.
    val products: List<Product>? = sharedDataRepository.productList
    if (products != null) {
      val cosmeticItems = products
          .mapNotNull(Product::cosmeticColor)

      val productItems = products
          .map(Product::productListItem)
      viewModel.renderProducts(cosmeticItems, productItems)
      viewModel.showProductBackRootButton()
      // With a list present, the colour screen state is applied only when fragmentPending is set,
      // and back is enabled unless test-me is active; with no list, it is always applied and back
      // follows fragmentPending.
      if (fragmentPending) {
        showColorFragment(!viewModel.isTestMeActive.value)
      }
    } else {
      showColorFragment(fragmentPending)
    }
  }


  private fun updateRenderedItems(event: Consumable<List<CosmeticItem>>) {
    event.value.forEach {
      // Items are applied one by one in list order and need a bound manager.
      seldaRoManager.applyMakeUp(it)
    }
  }

  private fun removeProduct(event: Consumable<Int>) {
    seldaRoManager.removeMakeUp(event.value)
  }

  /**
   * Only updates the view model's title, description, defaults and back flag; it does not
   * navigate.
   */
  private fun showColorFragment(showBack: Boolean) {
    with(viewModel) {
      setTitle(getString(R.string.beauty_mirror_colours_screen_title).uppercase())
      setContentDescription(getString(R.string.a11y_beauty_mirror_start_screen_content_description_screenreader))
      setDefaults(defaultIntensity)
      setBackEnabled(showBack)
    }
  }

  companion object {
    /**
     * One instance shared by showStartScreen and showColorFragment as the default intensity.
     */
    private val defaultIntensity = MakeupParams()
    private val defaultOffset = MakeupParams(
        blend = 1.0f,
        vOffset = -1.0f,
        eyeScaleX = -.5f
    )
  }
}
