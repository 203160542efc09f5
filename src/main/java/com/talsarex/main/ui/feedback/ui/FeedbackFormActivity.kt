/*
 * Hosts the Compose feedback screen: closing finishes the activity, submitting forwards the five
 * entered fields to the view model, and the view model's submitting, success and error values are
 * handed back to the screen for display.
 */
package com.talsarex.main.ui.feedback.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import factory.ViewModelFactory
import javax.inject.Inject
import screen.ScreenBehavior
import app.feedback2.FeedbackViewModel
import androidx.lifecycle.ViewModelProvider
import component.ComponentManagerProvider
import factories.ViewModelFactories
import manager.ComponentManager

@AndroidEntryPoint
class FeedbackFormActivity : BaseActivity(), ScreenBehavior, ComponentManagerProvider {

   @Inject
   lateinit var viewModelFactory: ViewModelFactory

   /**
    * With no factory argument, viewModels() uses defaultViewModelProviderFactory, so this view
    * model is built by the overridden factory below, on first access.
    */
   private val viewModel: FeedbackViewModel by viewModels()

   // Hilt's generated activity base, written out as the other activities have it: the activity component, and the
   // view-model factory that builds FeedbackViewModel from it.
   private val componentManager by lazy { ComponentManager(this) }

   override fun generatedComponent(): Any = componentManager.generatedComponent()

   override val defaultViewModelProviderFactory: ViewModelProvider.Factory
      get() = ViewModelFactories.activityFactory(this, super.defaultViewModelProviderFactory)

   /**
    * The loading indicator and swipe gesture from the screen behavior are both turned off for this
    * form.
    */
   override fun isLoadingEnabled(): Boolean = false

   override fun isSwipeEnabled(): Boolean = false

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // super.onCreate runs first so injection and the view model's owner are ready before the
      // content reads them.
      setContent {
         FeedbackScreen(
            onClose = { finish() },
            onSubmit = { clientNumber, phone, email, subject, message ->
               viewModel.submit(clientNumber, phone, email, subject, message)
            },
            isSubmitting = viewModel.isSubmitting,
            submitSuccess = viewModel.submitSuccess,
            submitError = viewModel.submitError,
         )
      }
   }
}
