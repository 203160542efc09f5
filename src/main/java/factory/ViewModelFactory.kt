// Missing project interface, written from its one user (FeedbackFormActivity's injected field, which it never reads): a view-model factory.
package factory

import androidx.lifecycle.ViewModelProvider

interface ViewModelFactory : ViewModelProvider.Factory
