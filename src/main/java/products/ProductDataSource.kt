// Missing project class, written from its one caller (ServiceFactory binding 104, handed to catalog.ProductRepository): built from the application context.
package products

import android.content.Context

class ProductDataSource(val context: Context)
