/*
 * Wraps the URL validator that accepts storefront launch arguments.
 */
package app.coroutine3

import app.preferences2.UrlValidator

class StorefrontUrlValidator constructor(val urlValidator: UrlValidator) {}
