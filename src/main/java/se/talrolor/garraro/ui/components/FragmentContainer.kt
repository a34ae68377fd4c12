/*
 * Hosts a fragment inside Compose through a FragmentContainerView whose id survives recreation. On
 * first creation it commits a caller-supplied transaction aimed at that id. If the manager already
 * holds a fragment with a view for the id, that view is detached from its old parent and reused
 * instead.
 */
package se.talrolor.garraro.ui.components

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

@Composable
fun FragmentContainer(
    modifier: Modifier = Modifier,
    fragmentManager: FragmentManager,
    commit: FragmentTransaction.(Int) -> Unit
) {
    // Saving the generated id lets findFragmentById find the fragment restored after a
    // configuration change.
    val containerId = rememberSaveable { mutableIntStateOf(View.generateViewId()) }

    AndroidView(
        modifier = modifier,
        factory = { context ->
            val fragment = fragmentManager.findFragmentById(containerId.intValue)
            val currentView = fragment?.view

            if (currentView != null) {
                (currentView.parent as? ViewGroup)?.removeView(currentView)
                // A view can have only one parent, so it is removed from the previous one before
                // AndroidView attaches it.
                currentView
            } else {
                FragmentContainerView(context).apply {
                    id = containerId.intValue
                    fragmentManager.beginTransaction()
                        .apply {
                            // Calls the caller's lambda with the container id, and the following
                            // commit() schedules the transaction asynchronously.
                            commit(id)
                            commit()
                        }
                }
            }
        },
        update = {
            // Nothing to update manually
        }
    )
}
