package credentials

import secret.Secret

/**
 * The Adjust app token of one group of build variants, with the secret that signs its requests.
 */
class AdjustCredentials(val appToken: String, val secret: Secret)
