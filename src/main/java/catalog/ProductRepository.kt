// Missing project class (ServiceFactory binding 103 builds it on binding 104's data source; ProductsFragment injects it).
package catalog

import products.ProductDataSource

class ProductRepository(val dataSource: ProductDataSource)
