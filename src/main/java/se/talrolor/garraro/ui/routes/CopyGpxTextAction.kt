/*
 * Handles a finished GPX export by clearing the loading state, then tracking the export and
 * copying the text to the clipboard.
 */
package se.talrolor.garraro.ui.routes

import se.talrolor.garraro.ui.main.MainActivity

internal class CopyGpxTextAction(
    private val fragment: RouteDetailFragment,
    private val activity: MainActivity
) : (String?) -> Unit {
  override fun invoke(gpxString: String?): Unit {
    fragment.activityCommunicator.setLoading(false)
    // Null or empty text skips tracking and copying, but loading is still cleared first.
    if (!(gpxString == null || gpxString.length == 0)) {
      fragment.trackGPXExportEvent(0)
      activity.copyTextToClipboard(gpxString)
    }
  }
}
