// Stand-in under an obfuscated name: navigation's NamedNavArgument(name, argument), as the mirror's NavHost (ScreenLambda kind 1)
// makes its route arguments from built NavArguments, handing on to navArgument.
package y8

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgument
import androidx.navigation.navArgument

fun h_2(name: String, argument: NavArgument): NamedNavArgument = navArgument(name) {
    type = argument.type
    nullable = argument.isNullable
    if (argument.isDefaultValuePresent) defaultValue = argument.defaultValue
}
