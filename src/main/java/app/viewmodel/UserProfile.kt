/*
 * Holds a user's name, email, customer number and phone number as strings.
 */
package app.viewmodel

data class UserProfile(
    val firstName: String,
    val lastName: String,
    val email: String,
    val customerNumber: String,
    val phoneNumber: String
)
