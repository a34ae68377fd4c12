/*
 * Lists share and messaging destinations, each holding its display string in value.
 */
package se.talrolor.garraro.data.Analytics

enum class Platform(val value: String) {
    CHAT("Garraro Chat"),
    SOCIAL_FEED("Garraro Social Feed"),
    SMS("SMS"),
    FACEBOOK_MESSENGER("Facebook Messenger"),
    INSTAGRAM("Instagram"),
    FACEBOOK("Facebook"),
    WHATSAPP("WhatsApp"),
    COPY_LINK("Copy Link"),
    MORE("More")
}
