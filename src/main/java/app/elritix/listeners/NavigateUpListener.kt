/*
 * Adapts a lambda to the navigate-up listener; a null result from the lambda throws.
 */
package app.elritix.listeners

import androidx.navigation.ui.AppBarConfiguration

class NavigateUpListener(private val callback: () -> Boolean?) : AppBarConfiguration.OnNavigateUpListener {
    override fun onNavigateUp(): Boolean {
        return callback.invoke()!!
    }
}
