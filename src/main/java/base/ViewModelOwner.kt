package base

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHost

/**
 * Base of a screen built from a data-binding layout: the binding is made from [layoutResId] on
 * first use, which must come after super.onCreate; [viewModelDelegate] gives the screen's view
 * model.
 */
abstract class ViewModelOwner<B : ViewDataBinding> : AppCompatActivity() {

    abstract val layoutResId: Int

    abstract val viewModelDelegate: Lazy<ViewModel>

    val binding: B by lazy { DataBindingUtil.setContentView<B>(this, layoutResId) }

    /**
     * The nav controller of the layout's navigation host fragment; null while there is none.
     */
    val navController: NavController?
        get() = supportFragmentManager.fragments.firstNotNullOfOrNull { (it as? NavHost)?.navController }
}
