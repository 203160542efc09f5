// Missing project class, written from its one user: ProductViewModel takes it as a constructor argument and calls nothing on it.
package app.beauty

class ProductDetailsUseCase
