/*
 * Label attached to every clip that ClipboardService puts on the clipboard.
 */
package se.talrolor.garraro.data.services

const val GPX_LINK: String = "garraro_v3_gpx_link"
