/*
 * Builds the product-list UI shown in a full-height bottom sheet: a header with back and close
 * actions, above a list of product cards that can be split into category tabs backed by a
 * swipeable pager. Data flows one way, from a nullable ProductsListUiState down through
 * ProductsDialog, ProductsScreen and ProductList into ProductGrid and ProductListItem. User
 * actions travel back up as callback lambdas, which each layer forwards as is or under a new name.
 * Cards are built from shared pieces: ProductInfoSection for the text block, ProductPriceInfo,
 * AvailabilityStatus, and the add-to-cart and TestMe buttons. TestMeProductItem reuses the same
 * pieces in a padded layout with a cropped image and an optional cart button.
 */
package app.seldaro.products

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.ScreenNameFormatter
import app.compose.TrackScreen
import com.talsarex.main.R
import tracking.ScreenName
import app.perf.FilledButton
import app.utils2.Utils.Companion.WishlistToggle
import java.util.Locale
import app.utils2.Utils.Companion.visibleFocusBorder
import app.utils2.Utils.Companion.getColorValue
import discover.ProductsListUiState
import theme.AppColors
import app.theme.AppTypography
import com.talsarex.beauty_mirror.data.api.model.Availability
import app.product3.PriceDisplayRule
import app.product3.ProductItem
import app.product3.ProductPrice
import kotlinx.coroutines.flow.Flow

/**
 * Full-width 48dp button that is enabled only for Availability.AVAILABLE; any other availability
 * disables it. The test tag defaults to the list-item tag, and TestMeProductItem passes its own,
 * so the two buttons carry distinct tags.
 */
@Composable
fun AddToCartButton(
    modifier: Modifier = Modifier,
    availability: Availability,
    onCartClick: () -> Unit,
    testTag: String = "beauty_mirror_add_to_cart_button",
) {
    // The same resource string is used as the visible label of the button.
    val description = stringResource(R.string.add_product_to_basket_action)
    FilledButton(
        modifier = Modifier
            .fillMaxWidth()
            .visibleFocusBorder(padding = 4.dp)
            .testTag(testTag),
        size = 48.dp,
        text = description,
        contentColor = AppColors.primary,
        containerColor = Color.White,
        highlighted = true,
        indicatorColor = AppColors.primary,
        onClick = onCartClick,
        enabled = availability == Availability.AVAILABLE,
    )
}

/**
 * Renders an uppercased title and then exactly one Text per entry in lines, so the number of text
 * rows always equals lines.size, whatever the content.
 */
@Composable
fun ProductInfoSection(
    modifier: Modifier = Modifier,
    title: String,
    lines: List<ProductInfoLine>,
) {
    // Blank lines are moved to the end as empty placeholders so the section keeps its height
    val filledLines = lines.filter { !it.text.isBlank() }
    // The placeholder count equals the number of blank lines. For example, four lines where the
    // second and fourth are blank give two filled lines plus two placeholders. Whitespace-only
    // text counts as blank because isBlank is used.
    val placeholders = List(lines.size - filledLines.size) {
        // Placeholders always use black body style, not the style of the blank line they replace.
        ProductInfoLine(Color.Black, AppTypography.body, "")
    }
    val orderedLines = filledLines + placeholders
    Column(modifier = modifier) {
        // Trimming before uppercasing with Locale.ROOT keeps the title independent of the device
        // language's case rules.
        Text(
            text = title.trim().uppercase(Locale.ROOT),
            color = Color.Black,
            style = AppTypography.headline,
        )
        Spacer(modifier = Modifier.height(8.dp))
        orderedLines.forEach { line ->
            Text(text = line.text, color = line.color, style = line.style)
        }
    }
}

/**
 * Shows a colored dot and a label only for products that are not available. For AVAILABLE it emits
 * nothing, which is why callers add their extra spacer under the same condition.
 */
@Composable
fun AvailabilityStatus(
    modifier: Modifier = Modifier,
    availability: Availability,
) {
    // Returning early from a composable creates no layout node, so the status row takes no space
    // at all.
    if (availability == Availability.AVAILABLE) return
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The dot color comes from availability.indicatorColor through getColorValue, and the text
        // comes from availability.labelRes, so each non-available state brings its own color and
        // label.
        Box(
            modifier = Modifier
                .size(8.dp)
                .background(getColorValue(availability.indicatorColor), CircleShape)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(availability.labelRes),
            modifier = Modifier,
            color = Color.Black,
            style = AppTypography.caption,
        )
    }
}

/**
 * Loads the image asynchronously with Coil, with a crossfade, into a fixed 136dp square. Fit
 * scales the whole image inside the square without cropping, which leaves margins when the aspect
 * ratios differ. The null content description keeps the image out of accessibility.
 */
@Composable
fun ProductImage(
    imageUrl: String,
    modifier: Modifier,
) {
    // The fixed size is appended after the caller's modifier, so the caller's alignment applies
    // first.
    val imageModifier = modifier.size(136.dp)
    val request = coil.request.ImageRequest.Builder(LocalContext.current)
    request.data(imageUrl)
    request.crossfade(true)
    coil.compose.AsyncImage(request.build(), null, imageModifier, contentScale = ContentScale.Fit)
}

/**
 * One product card: the image, with an optional wishlist toggle, on the left; a clickable text
 * block with price and availability on the right; then the TestMe and add-to-cart buttons and a
 * divider. isSelected decides whether the wishlist toggle appears, and isWishlisted decides
 * whether the TestMe button is enabled. The toggle's own state is read from
 * productItem.isOnWishlist.
 */
@Composable
fun ProductListItem(
    modifier: Modifier = Modifier,
    productItem: ProductItem,
    isSelected: Boolean,
    isWishlisted: Boolean,
    onProductSelected: (ProductItem) -> Unit,
    onCartClick: (ProductItem) -> Unit,
    onWishlistClick: (ProductItem, Boolean) -> Unit,
    onTestMeClick: (ProductItem) -> Unit,
) {
    val priceAppearance = productItem.priceDisplayRule
    val price = productItem.productPrice
    val availability = productItem.availability
    val isOnWishlist = productItem.isOnWishlist
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("beauty_mirror_product_list_item")
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(modifier = Modifier.size(125.dp)) {
                ProductImage(
                    imageUrl = productItem.productImageUrl,
                    modifier = Modifier.align(Alignment.Center),
                )
                // The toggle and its screen-reader description are composed only when isSelected
                // is true; ProductList passes its login flag here.
                if (isSelected) {
                    // The description switches with isOnWishlist, so a screen reader hears the
                    // current wishlist state.
                    val wishlistDescription = stringResource(
                        if (isOnWishlist) {
                            R.string.a11y_product_in_wishlist_screenreader
                        } else {
                            R.string.a11y_product_not_in_wishlist_screenreader
                        }
                    )
                    // animate is false and animationFinished is empty. The clicked callback hands
                    // onWishlistClick the negation of the value the toggle passes to it.
                    WishlistToggle(
                        modifier = Modifier
                            .size(48.dp, 48.dp)
                            .align(Alignment.TopEnd)
                            .visibleFocusBorder(padding = 4.dp)
                            .semantics { contentDescription = wishlistDescription },
                        isWishlisted = isOnWishlist,
                        animate = false,
                        clicked = { checked -> onWishlistClick(productItem, !checked) },
                        animationFinished = {},
                    )
                }
            }
            Spacer(modifier = Modifier.width(16.dp))
            // Only this text column calls onProductSelected. The image, the wishlist toggle and
            // the buttons below do not select the product.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp)
                    .clickable { onProductSelected(productItem) }
            ) {
                Box {
                    // When the display rule hides the base price, only the size string is shown;
                    // otherwise the combined size-and-base-price string is used.
                    val sizeAndBasePrice = if (!priceAppearance.shouldDisplayBasePrice) {
                        price.size
                    } else {
                        price.sizeAndBasePrice
                    }
                    // Four lines are always passed, and any blank ones, such as an empty product
                    // line, are pushed to the bottom, so the text block keeps four rows.
                    ProductInfoSection(
                        title = productItem.brandName,
                        lines = listOf(
                            ProductInfoLine(Color.Black, AppTypography.body, productItem.productName.trim()),
                            ProductInfoLine(Color.Black, AppTypography.body, productItem.productLine.trim()),
                            ProductInfoLine(AppColors.textSecondary, AppTypography.body, productItem.productCategory.trim()),
                            ProductInfoLine(
                                AppColors.textSecondary,
                                AppTypography.caption.copy(fontWeight = FontWeight.Bold),
                                sizeAndBasePrice,
                            ),
                        ),
                    )
                }
                // The two spacers add up to a 20dp gap above the price.
                Spacer(modifier = Modifier.height(8.dp))
                Spacer(modifier = Modifier.height(12.dp))
                ProductPriceInfo(price = price, priceAppearance = priceAppearance)
                // This gap pairs with AvailabilityStatus, which renders only for non-available
                // products, so the space exists only when the status row does.
                if (availability != Availability.AVAILABLE) {
                    Spacer(modifier = Modifier.height(8.dp))
                }
                AvailabilityStatus(availability = availability)
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        // The button is visible only when the product carries selverelRenderData. Its enabled
        // state follows the isWishlisted argument, not the product's own wishlist flag.
        TestMeButton(
            visible = productItem.selverelRenderData != null,
            enabled = isWishlisted,
            onClick = { onTestMeClick(productItem) },
        )
        AddToCartButton(
            availability = availability,
            onCartClick = { onCartClick(productItem) },
        )
        // Together with the 24dp spacing ProductGrid puts between items, the divider sits between
        // two 24dp gaps.
        Spacer(modifier = Modifier.height(24.dp))
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 4.dp),
            thickness = 1.dp,
            color = AppColors.divider,
        )
    }
}

/**
 * Chooses between a tabbed pager and a single grid. A null state is treated as no products, no
 * filter groups, logged out and not from discover looks. The login flag drives each card's
 * wishlist toggle, and the discover-looks flag enables the TestMe buttons.
 */
@Composable
fun ProductList(
    modifier: Modifier,
    state: ProductsListUiState?,
    onWishlistClick: (ProductItem, Boolean) -> Unit,
    onTestMeClick: (ProductItem) -> Unit,
    onCartClick: (ProductItem) -> Unit,
    onProductSelected: (ProductItem) -> Unit,
) {
    val defaultTitle = stringResource(R.string.beauty_mirror_all_products)
    val products = state?.products ?: emptyList()
    val filterGroups = state?.filterGroups ?: emptyList()
    val isWishlistAvailable = state?.isLoggedIn ?: false
    val isTestMeAvailable = state?.isFromDiscoverLooks ?: false
    // Tabs are only shown when at least two filter groups contain products
    val tabs = remember(products, filterGroups, defaultTitle) {
        // Matching is exact string equality between productCategory and the group name, with no
        // trimming or case folding. A group name listed twice yields two tabs.
        val groupsWithProducts = filterGroups.filter { group ->
            products.any { it.productCategory == group.name }
        }
        if (groupsWithProducts.size >= 2) {
            buildList {
                add(ProductTab(defaultTitle, products))
                groupsWithProducts.forEach { group ->
                    add(ProductTab(group.name, products.filter { it.productCategory == group.name }))
                }
            }
        } else {
            emptyList()
        }
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppColors.background)
    ) {
        if (tabs.isNotEmpty()) {
            // Tab and pager stay in step both ways. A tab click sets the index and the first
            // effect animates the pager, and a swipe settles on a page and the second effect
            // writes it back. Writing back the same value leaves the first effect's key unchanged,
            // so it does not restart; pages passed during the animation are not written back.
            // Index 0 is the all-products tab.
            val selectedTabIndex = remember { mutableStateOf(0) }
            // pageCount is a lambda, so the pager reads tabs.size on demand instead of fixing the
            // count at first composition.
            val pagerState = rememberPagerState(pageCount = { tabs.size })
            LaunchedEffect(selectedTabIndex.value) {
                pagerState.animateScrollToPage(selectedTabIndex.value)
            }
            LaunchedEffect(pagerState.settledPage) {
                selectedTabIndex.value = pagerState.settledPage
            }
            // The row follows pagerState.currentPage rather than selectedTabIndex, so the
            // highlighted tab and the indicator move with the pager while it is swiped or
            // animated. The empty divider lambda draws no line under the tabs.
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                modifier = modifier.fillMaxWidth(),
                indicator = { tabPositions ->
                    TabRowDefaults.SecondaryIndicator(
                        Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage])
                    )
                },
                divider = {},
            ) {
                tabs.forEachIndexed { index, tab ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = { selectedTabIndex.value = index },
                        text = { Text(text = tab.title) },
                    )
                }
            }
            // Each page shows the product subset of its tab, and page 0 holds the full list.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .testTag("productListViewPager"),
            ) { page ->
                ProductGrid(
                    modifier = modifier,
                    products = tabs[page].products,
                    isSelected = isWishlistAvailable,
                    isWishlisted = isTestMeAvailable,
                    onProductSelected = onProductSelected,
                    onCartClick = onCartClick,
                    onWishlistClick = onWishlistClick,
                    onTestMeClick = onTestMeClick,
                )
            }
        } else {
            // Without tabs, the unfiltered list is shown in one grid, padded above the navigation
            // bar like the pager.
            ProductGrid(
                modifier = Modifier.navigationBarsPadding(),
                products = products,
                isSelected = isWishlistAvailable,
                isWishlisted = isTestMeAvailable,
                onProductSelected = onProductSelected,
                onCartClick = onCartClick,
                onWishlistClick = onWishlistClick,
                onTestMeClick = onTestMeClick,
            )
        }
    }
}

/**
 * Shows the price string in the color taken from the display rule. Color's ULong overload reads
 * the number as Compose's packed color form, not as an ARGB integer.
 */
@Composable
fun ProductPriceInfo(
    modifier: Modifier = Modifier,
    price: ProductPrice,
    priceAppearance: PriceDisplayRule,
) {
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {}
        Text(
            text = price.price,
            color = Color(priceAppearance.priceColor.toULong()),
            style = AppTypography.price,
        )
        // This trailing spacer adds to the gap before the availability row.
        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * Lazily lays out one ProductListItem per product on a white background, with 12dp side padding,
 * 16dp top and bottom padding, and 24dp between items. No key is given to items, so items are
 * tracked by position. Both flags are forwarded unchanged to every card.
 */
@Composable
fun ProductGrid(
    modifier: Modifier,
    products: List<ProductItem>,
    isSelected: Boolean,
    isWishlisted: Boolean,
    onProductSelected: (ProductItem) -> Unit,
    onCartClick: (ProductItem) -> Unit,
    onWishlistClick: (ProductItem, Boolean) -> Unit,
    onTestMeClick: (ProductItem) -> Unit,
) {
    LazyColumn(
        modifier = modifier.background(Color.White),
        contentPadding = PaddingValues(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        items(products) { item ->
            ProductListItem(
                productItem = item,
                isSelected = isSelected,
                isWishlisted = isWishlisted,
                onProductSelected = onProductSelected,
                onCartClick = onCartClick,
                onWishlistClick = onWishlistClick,
                onTestMeClick = onTestMeClick,
            )
        }
    }
}

/**
 * A header row with a back button, a centered uppercased headline and a close button. The
 * headline's content description starts empty and is set to the headline once, after the first
 * composition, so accessibility sees the description change after the header appears.
 */
@Composable
fun ProductsHeader(
    modifier: Modifier,
    onDismiss: () -> Unit,
    onHeaderActionClick: () -> Unit,
    owner: androidx.lifecycle.LifecycleOwner,
) {
    val headline = stringResource(R.string.beauty_mirror_your_products_headline).uppercase(Locale.ROOT)
    val announcement = remember { mutableStateOf("") }
    // Keyed on Unit, the effect runs once each time the header enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        announcement.value = headline
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.background)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Providing black as LocalContentColor tints the back icon black, because Icon uses
            // the local content color by default. The close icon outside this block takes the
            // content color set by the surrounding sheet.
            CompositionLocalProvider(LocalContentColor provides Color.Black) {
                IconButton(onClick = onHeaderActionClick, modifier = modifier) {
                    // Both icons have null descriptions, so the icons themselves give screen
                    // readers no label.
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            }
            Text(
                text = headline,
                modifier = Modifier
                    .weight(1f)
                    .semantics { contentDescription = announcement.value },
                color = AppColors.primary,
                textAlign = TextAlign.Center,
                style = AppTypography.headline,
            )
            // The close button calls onDismiss directly, the same callback the bottom sheet uses
            // for its dismiss request.
            IconButton(
                onClick = onDismiss,
                modifier = Modifier
                    .visibleFocusBorder(padding = 0.dp)
                    .testTag("beauty_mirror_products_list_close_button"),
            ) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        }
    }
}

/**
 * Stacks the header over the product list and fills the available height. It renames callbacks on
 * the way down: onItemLongClick becomes the TestMe callback, and onItemClick becomes the
 * product-selected callback.
 */
@Composable
fun ProductsScreen(
    modifier: Modifier,
    state: ProductsListUiState?,
    onDismiss: () -> Unit,
    onWishlistClick: (ProductItem, Boolean) -> Unit,
    onItemLongClick: (ProductItem) -> Unit,
    onCartClick: (ProductItem) -> Unit,
    onHeaderActionClick: () -> Unit,
    onItemClick: (ProductItem) -> Unit,
    owner: androidx.lifecycle.LifecycleOwner,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight()
    ) {
        ProductsHeader(
            modifier = modifier,
            onDismiss = onDismiss,
            onHeaderActionClick = onHeaderActionClick,
            owner = owner,
        )
        ProductList(
            modifier = modifier,
            state = state,
            onWishlistClick = onWishlistClick,
            onTestMeClick = onItemLongClick,
            onCartClick = onCartClick,
            onProductSelected = onItemClick,
        )
    }
}

/**
 * Wraps ProductsScreen in a modal bottom sheet and calls TrackScreen on every composition, whether
 * or not the sheet is visible. The screen name comes from label, formatted with a flag that is
 * true only when title is exactly "look".
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun ProductsDialog(
    modifier: Modifier = Modifier,
    visible: Boolean,
    state: ProductsListUiState?,
    title: String,
    subtitle: String,
    label: String,
    onDismiss: () -> Unit,
    onWishlistClick: (ProductItem, Boolean) -> Unit,
    onItemLongClick: (ProductItem) -> Unit,
    onCartClick: (ProductItem) -> Unit,
    onHeaderActionClick: () -> Unit,
    onItemClick: (ProductItem) -> Unit,
    owner: androidx.lifecycle.LifecycleOwner,
    events: Flow<Any?>,
    onEvent: () -> Unit,
) {
    // skipPartiallyExpanded makes the sheet open straight to its expanded state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // An optional selected value that starts as null; the dismiss effect below reads it.
    val selection = remember { mutableStateOf<String?>(null) }
    val screenNameFormatter = remember { ScreenNameFormatter() }
    // The comparison is exact and case-sensitive.
    val isLook = title == "look"
    val screen = Pair(title, subtitle)
    val screenName = screenNameFormatter.format(label, isLook)
    TrackScreen(screen, ScreenName(screenName))
    val products = state?.products
    val selectedValue = selection.value
    // Keyed on the product list and the selection, the effect reruns whenever either changes. It
    // dismisses only when a selection exists and the state is null or has no products; while the
    // selection is null, it does nothing.
    LaunchedEffect(products, selectedValue) {
        if (selectedValue != null && state?.products.isNullOrEmpty()) {
            onDismiss()
        }
    }
    // When visible is false, the sheet is not composed at all, while the sheet state and the
    // selection stay remembered here.
    if (visible) {
        // testTagsAsResourceId exposes the test tags inside the sheet to UI automation as resource
        // ids.
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            modifier = modifier
                .semantics { testTagsAsResourceId = true }
                .testTag("beauty_mirror_products_list_screen_root"),
            sheetState = sheetState,
            shape = RectangleShape,
            containerColor = Color.Black,
            contentColor = AppColors.background,
            dragHandle = { BottomSheetDefaults.DragHandle() },
        ) {
            ProductsScreen(
                modifier = modifier,
                state = state,
                onDismiss = onDismiss,
                onWishlistClick = onWishlistClick,
                onItemLongClick = onItemLongClick,
                onCartClick = onCartClick,
                onHeaderActionClick = onHeaderActionClick,
                onItemClick = onItemClick,
                owner = owner,
            )
        }
    }
}

/**
 * Uppercases the title with Locale.ROOT and adds an 8dp gap below it. Unlike ProductInfoSection,
 * it does not trim the title.
 */
@Composable
fun SectionHeader(
    title: String,
) {
    Column {
        Text(
            text = title.uppercase(Locale.ROOT),
            color = Color.Black,
            style = AppTypography.headline,
        )
        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * Renders nothing when visible is false; when visible, enabled can still disable it. Its colors
 * invert those of AddToCartButton: a primary container with white text.
 */
@Composable
fun TestMeButton(
    modifier: Modifier = Modifier,
    visible: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    if (visible) {
        FilledButton(
            modifier = Modifier
                .fillMaxWidth()
                .visibleFocusBorder(padding = 4.dp)
                .testTag("beauty_mirror_testme_button"),
            size = 48.dp,
            text = stringResource(R.string.beauty_mirror_item_is_not_rendered),
            containerColor = AppColors.primary,
            contentColor = Color.White,
            highlighted = true,
            indicatorColor = AppColors.primary,
            onClick = onClick,
            enabled = enabled,
        )
    }
}

/**
 * TestMe variant of a product card with 16dp side padding, a cropped 113 by 143dp image, and three
 * text lines, where category and size share one line. It has no wishlist toggle and no click
 * handling on the text. The cart button appears only when showCart is true and uses its own test
 * tag.
 */
@Composable
fun TestMeProductItem(
    modifier: Modifier = Modifier,
    productItem: ProductItem,
    onCartClick: (ProductItem) -> Unit,
    showCart: Boolean = true,
) {
    val priceAppearance = productItem.priceDisplayRule
    val price = productItem.productPrice
    val availability = productItem.availability
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TestMeProductImage(
                imageUrl = productItem.productImageUrl,
                modifier = Modifier.testTag("test_me_product_image"),
            )
            Spacer(modifier = Modifier.width(16.dp))
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 8.dp)
            ) {
                Box {
                    // Only the category is trimmed; the size string is checked with isBlank but
                    // otherwise kept as is.
                    val category = productItem.productCategory.trim()
                    val sizeAndBasePrice = if (!priceAppearance.shouldDisplayBasePrice) {
                        price.size
                    } else {
                        price.sizeAndBasePrice
                    }
                    // Category and size/base price share one line, skipping blank parts
                    val details = listOfNotNull(
                        if (category.isBlank()) null else category,
                        if (sizeAndBasePrice.isBlank()) null else sizeAndBasePrice,
                    ).joinToString(" - ")
                    // Example: category "Lipstick" and size "4 ml" give "Lipstick - 4 ml", a blank
                    // category gives "4 ml", and both blank give an empty string, which
                    // ProductInfoSection moves to the end as a placeholder.
                    ProductInfoSection(
                        modifier = Modifier.testTag("test_me_product_description"),
                        title = productItem.brandName,
                        lines = listOf(
                            ProductInfoLine(Color.Black, AppTypography.body, productItem.productName.trim()),
                            ProductInfoLine(Color.Black, AppTypography.body, productItem.productLine.trim()),
                            ProductInfoLine(
                                AppColors.textSecondary,
                                AppTypography.caption.copy(fontWeight = FontWeight.Bold),
                                details,
                            ),
                        ),
                    )
                }
                // The two spacers give the same 20dp gap above the price as in ProductListItem.
                Spacer(modifier = Modifier.height(8.dp))
                Spacer(modifier = Modifier.height(12.dp))
                ProductPriceInfo(price = price, priceAppearance = priceAppearance)
                if (availability != Availability.AVAILABLE) {
                    Spacer(modifier = Modifier.height(8.dp))
                }
                AvailabilityStatus(availability = availability)
            }
        }
        // The 8dp spacer sits inside the condition, so without the cart button the card ends right
        // after the text column.
        if (showCart) {
            Spacer(modifier = Modifier.height(8.dp))
            AddToCartButton(
                availability = availability,
                onCartClick = { onCartClick(productItem) },
                testTag = "test_me_add_to_cart_button",
            )
        }
    }
}

/**
 * Crop fills the whole 113 by 143dp box and trims what overflows, unlike the Fit used for list
 * images.
 */
@Composable
fun TestMeProductImage(
    imageUrl: String,
    modifier: Modifier,
) {
    val imageModifier = modifier.size(113.dp, 143.dp)
    val request = coil.request.ImageRequest.Builder(LocalContext.current)
    request.data(imageUrl)
    request.crossfade(true)
    coil.compose.AsyncImage(request.build(), null, imageModifier, contentScale = ContentScale.Crop)
}
