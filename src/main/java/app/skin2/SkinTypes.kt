package app.skin2

/** The analysed skin type is the SDK's nine-value enum. */
typealias SkinType = com.renvivel.perfectlib.SkinType

/** The concern kinds (oiliness, hydration, wrinkles) under the key a stored concern keeps. */
typealias SkinConcern = tj.SkinConcernType
