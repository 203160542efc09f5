/*
 * Shows the product group screen in a ComposeView built in code, with no layout inflation. Every
 * argument is fixed: there are no categories, no selected products and no selected category, and
 * the callbacks ignore their input, so taps and quantity changes alter nothing on screen.
 */
package com.talsarex.seldaro.ui.bm_products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import products.ProductListViewModel

@AndroidEntryPoint
class ProductListFragment : Fragment() {
    private val viewModel: ProductListViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses requireContext, so it must run while the fragment is attached.
        return ComposeView(requireContext()).apply {
            setContent {
                DouglasTheme {
                    ProductGroupsScreen(
                        productCategories = emptyList(),
                        toggleProduct = { _: String, _: String -> },
                        selectedProducts = emptyMap(),
                        selectedCategory = "",
                        selectCategory = { _: String -> },
                        quantityChanged = { _: Product, _: Int -> },
                    )
                }
            }
        }
    }

    companion object
}
