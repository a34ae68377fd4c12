/*
 * Resolves data binding objects for the app's layouts: given an inflated view and an R.layout id,
 * it builds the matching binding. It also answers reverse lookups from a tag string to a layout
 * id, and from a binding variable id to its name. getDataBinder turns the resource id into a
 * private internal id through INTERNAL_LAYOUT_ID_LOOKUP, reads the view's tag, and hands off to
 * one of four internalGetViewDataBinding methods chosen by the id's block of 50. Each case checks
 * that the tag equals "layout/<layout name>_0" before it constructs the binding, and throws
 * otherwise. The lookup tables are filled in static initializers and only read afterwards.
 */
package se.talrolor.garraro;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import se.talrolor.garraro.databinding.ActivityFeedFragmentBindingImpl;
import se.talrolor.garraro.databinding.ActivityLoginBindingImpl;
import se.talrolor.garraro.databinding.ActivityMainBindingImpl;
import se.talrolor.garraro.databinding.ActivityOnboardingBindingImpl;
import se.talrolor.garraro.databinding.AddContactItemBindingImpl;
import se.talrolor.garraro.databinding.AddFriendItemBindingImpl;
import se.talrolor.garraro.databinding.AddIceFragmentBindingImpl;
import se.talrolor.garraro.databinding.AddItemBoxBindingImpl;
import se.talrolor.garraro.databinding.AddWaypointBottomSheetBindingImpl;
import se.talrolor.garraro.databinding.AlarmCanceledFragmentBindingImpl;
import se.talrolor.garraro.databinding.AlarmFragmentBindingImpl;
import se.talrolor.garraro.databinding.AlarmInfoBindingImpl;
import se.talrolor.garraro.databinding.AlarmTriggeredFragmentBindingImpl;
import se.talrolor.garraro.databinding.AlertDialogWithEdittextBindingImpl;
import se.talrolor.garraro.databinding.AllUsersFragmentBindingImpl;
import se.talrolor.garraro.databinding.AllUsersPlaceholderBindingImpl;
import se.talrolor.garraro.databinding.BatteryIndicatorBindingImpl;
import se.talrolor.garraro.databinding.ButtonBottomAddPagesBindingImpl;
import se.talrolor.garraro.databinding.ButtonWithIconBindingImpl;
import se.talrolor.garraro.databinding.CancelAlarmReasonItemBindingImpl;
import se.talrolor.garraro.databinding.CategoryPartBottomSheetOptionItemBindingImpl;
import se.talrolor.garraro.databinding.ChatFragmentBindingImpl;
import se.talrolor.garraro.databinding.CommentInputBarBindingImpl;
import se.talrolor.garraro.databinding.CustomizableTextWithIconHorizontalBindingImpl;
import se.talrolor.garraro.databinding.DealsFragmentBindingImpl;
import se.talrolor.garraro.databinding.DefaultAutoCompleteInputBindingImpl;
import se.talrolor.garraro.databinding.DefaultButtonBindingImpl;
import se.talrolor.garraro.databinding.DefaultButtonNew2BindingImpl;
import se.talrolor.garraro.databinding.DefaultButtonNewBindingImpl;
import se.talrolor.garraro.databinding.DefaultButtonTransparentBindingImpl;
import se.talrolor.garraro.databinding.DefaultSocialFeedToolbarBindingImpl;
import se.talrolor.garraro.databinding.DefaultTextInputBindingImpl;
import se.talrolor.garraro.databinding.DefaultToolbarBindingImpl;
import se.talrolor.garraro.databinding.DefineHazardFragmentBindingImpl;
import se.talrolor.garraro.databinding.GarraroAlertBindingImpl;
import se.talrolor.garraro.databinding.GarraroImageAlertBindingImpl;
import se.talrolor.garraro.databinding.GarraroTextInputAlertBindingImpl;
import se.talrolor.garraro.databinding.DirectionSelectorBindingImpl;
import se.talrolor.garraro.databinding.DroppedPinFragmentBindingImpl;
import se.talrolor.garraro.databinding.DtTextInputBindingImpl;
import se.talrolor.garraro.databinding.EditProfileFragmentBindingImpl;
import se.talrolor.garraro.databinding.FavoriteSearchFragmentBindingImpl;
import se.talrolor.garraro.databinding.FavoriteWaypointItemBindingImpl;
import se.talrolor.garraro.databinding.FilterRoutesFragmentBindingImpl;
import se.talrolor.garraro.databinding.FollowSafetyTrackingFragmentBindingImpl;
import se.talrolor.garraro.databinding.FragmentAddPartBindingImpl;
import se.talrolor.garraro.databinding.FragmentAuthenticationBindingImpl;
import se.talrolor.garraro.databinding.FragmentPermissionFlowBindingImpl;
import se.talrolor.garraro.databinding.FragmentPlannedRouteBindingImpl;
import se.talrolor.garraro.databinding.FragmentPlannedRouteNewsBindingImpl;
import se.talrolor.garraro.databinding.FragmentPremiumLaunchBindingImpl;
import se.talrolor.garraro.databinding.FragmentRouteBindingImpl;
import se.talrolor.garraro.databinding.FragmentRouteListBindingImpl;
import se.talrolor.garraro.databinding.FragmentRouteMapNewsBindingImpl;
import se.talrolor.garraro.databinding.FragmentRouteRootBindingImpl;
import se.talrolor.garraro.databinding.FragmentRoutesRootBindingImpl;
import se.talrolor.garraro.databinding.FragmentSettingsBindingImpl;
import se.talrolor.garraro.databinding.FragmentStartBindingImpl;
import se.talrolor.garraro.databinding.FragmentTrackedAndPlannedRootBindingImpl;
import se.talrolor.garraro.databinding.FragmentUploadMenuRoutesRootBindingImpl;
import se.talrolor.garraro.databinding.FragmentVehicleListBindingImpl;
import se.talrolor.garraro.databinding.FragmentVoiceNavigationNewsBindingImpl;
import se.talrolor.garraro.databinding.FragmentWebViewBindingImpl;
import se.talrolor.garraro.databinding.FriendButtonBindingImpl;
import se.talrolor.garraro.databinding.FriendPlaceholderBindingImpl;
import se.talrolor.garraro.databinding.FriendsFragmentBindingImpl;
import se.talrolor.garraro.databinding.FullWidthComposeFragmentBindingImpl;
import se.talrolor.garraro.databinding.FullscreenComposeFragmentBindingImpl;
import se.talrolor.garraro.databinding.FullscreenTextInputFragmentBindingImpl;
import se.talrolor.garraro.databinding.GalleryHeaderBindingImpl;
import se.talrolor.garraro.databinding.GalleryHeaderEmptytextBindingImpl;
import se.talrolor.garraro.databinding.GalleryProfileItemBindingImpl;
import se.talrolor.garraro.databinding.GarageAddImageButtonBindingImpl;
import se.talrolor.garraro.databinding.GarageGalleryFragmentBindingImpl;
import se.talrolor.garraro.databinding.GarageHeaderBindingImpl;
import se.talrolor.garraro.databinding.GarageHeaderEmptytextBindingImpl;
import se.talrolor.garraro.databinding.GpsIndicatorBindingImpl;
import se.talrolor.garraro.databinding.GpsInfoBindingImpl;
import se.talrolor.garraro.databinding.HazardButtonListItemBindingImpl;
import se.talrolor.garraro.databinding.HazardButtonListItemLandscapeBindingImpl;
import se.talrolor.garraro.databinding.HazardTypeSettingItemBindingImpl;
import se.talrolor.garraro.databinding.HazardTypesSettingsFragmentBindingImpl;
import se.talrolor.garraro.databinding.IceContactFragmentBindingImpl;
import se.talrolor.garraro.databinding.IceFormBindingImpl;
import se.talrolor.garraro.databinding.IceSettingsFragmentBindingImpl;
import se.talrolor.garraro.databinding.IcecontactsFragmentBindingImpl;
import se.talrolor.garraro.databinding.IcedetailFragmentBindingImpl;
import se.talrolor.garraro.databinding.ItemPrivateProfileBindingImpl;
import se.talrolor.garraro.databinding.LineChartLayoutBindingImpl;
import se.talrolor.garraro.databinding.LoadingButtonBindingImpl;
import se.talrolor.garraro.databinding.LoadingFragmentBindingImpl;
import se.talrolor.garraro.databinding.LoadingViewHolderBindingImpl;
import se.talrolor.garraro.databinding.MapFragmentBindingImpl;
import se.talrolor.garraro.databinding.MapRootFragmentBindingImpl;
import se.talrolor.garraro.databinding.MapSettingsFragmentBindingImpl;
import se.talrolor.garraro.databinding.MapTypeSelectorBindingImpl;
import se.talrolor.garraro.databinding.MapdetailsCalloutBindingImpl;
import se.talrolor.garraro.databinding.McFragmentBindingImpl;
import se.talrolor.garraro.databinding.McLayoutBindingImpl;
import se.talrolor.garraro.databinding.MonthlyStatisticsListFragmentBindingImpl;
import se.talrolor.garraro.databinding.NavigationFragmentBindingImpl;
import se.talrolor.garraro.databinding.NavigationInfoCardBindingImpl;
import se.talrolor.garraro.databinding.NewPremiumPriceCardBindingImpl;
import se.talrolor.garraro.databinding.OnboardingActivityBindingImpl;
import se.talrolor.garraro.databinding.PartInputLayoutBindingImpl;
import se.talrolor.garraro.databinding.PartItemBindingImpl;
import se.talrolor.garraro.databinding.PartsHeaderBindingImpl;
import se.talrolor.garraro.databinding.PlaceBottomSheetBindingImpl;
import se.talrolor.garraro.databinding.PlaceHazardFragmentBindingImpl;
import se.talrolor.garraro.databinding.PlanRouteFragmentBindingImpl;
import se.talrolor.garraro.databinding.PlanRouteMapFragmentBindingImpl;
import se.talrolor.garraro.databinding.PlannedRouteDetailFragmentBindingImpl;
import se.talrolor.garraro.databinding.PremiumInfoFragmentBindingImpl;
import se.talrolor.garraro.databinding.PremiumLimitedOfferFragmentBindingImpl;
import se.talrolor.garraro.databinding.PremiumPopupFragmentBindingImpl;
import se.talrolor.garraro.databinding.PremiumUnsubItemsBindingImpl;
import se.talrolor.garraro.databinding.PremiumUnsubscribeBindingImpl;
import se.talrolor.garraro.databinding.PreviewRouteFragmentBindingImpl;
import se.talrolor.garraro.databinding.PrivateProfileFragmentBindingImpl;
import se.talrolor.garraro.databinding.ProfileFragmentBindingImpl;
import se.talrolor.garraro.databinding.ProfileFragmentOldBindingImpl;
import se.talrolor.garraro.databinding.ProfileFriendListBindingImpl;
import se.talrolor.garraro.databinding.ProfileImageFragmentBindingImpl;
import se.talrolor.garraro.databinding.ProfileRootFragmentBindingImpl;
import se.talrolor.garraro.databinding.RatingLayoutBindingImpl;
import se.talrolor.garraro.databinding.RecenterButtonBindingImpl;
import se.talrolor.garraro.databinding.RecyclerViewBindingImpl;
import se.talrolor.garraro.databinding.RoadTypeSelectorBindingImpl;
import se.talrolor.garraro.databinding.RoadTypeSelectorCurvyOnlyBindingImpl;
import se.talrolor.garraro.databinding.RoadTypeSelectorFixedWidthBindingImpl;
import se.talrolor.garraro.databinding.RoadTypeSelectorFixedWidthCurvyOnlyBindingImpl;
import se.talrolor.garraro.databinding.RoadTypeSelectorLandscapeBindingImpl;
import se.talrolor.garraro.databinding.RoadTypeSelectorLandscapeCurvyOnlyBindingImpl;
import se.talrolor.garraro.databinding.RoundTripGeneratorBindingImpl;
import se.talrolor.garraro.databinding.RoundedCornerImageBindingImpl;
import se.talrolor.garraro.databinding.RouteDetailBottomBindingImpl;
import se.talrolor.garraro.databinding.RouteDetailFragmentBindingImpl;
import se.talrolor.garraro.databinding.RouteImagePreviewBindingImpl;
import se.talrolor.garraro.databinding.RouteMapDetailFragmentBindingImpl;
import se.talrolor.garraro.databinding.RoutePlaceholderBindingImpl;
import se.talrolor.garraro.databinding.RouteSettingsBottomSheetBindingImpl;
import se.talrolor.garraro.databinding.RouteUploadItemBindingImpl;
import se.talrolor.garraro.databinding.RoutesFragmentBindingImpl;
import se.talrolor.garraro.databinding.SafetyTrackingFragmentBindingImpl;
import se.talrolor.garraro.databinding.SafetyTrackingInfoFragmentBindingImpl;
import se.talrolor.garraro.databinding.SearchPlaceFragmentBindingImpl;
import se.talrolor.garraro.databinding.SecondaryButtonBindingImpl;
import se.talrolor.garraro.databinding.SegmentBottomSheetBindingImpl;
import se.talrolor.garraro.databinding.SelectHazardBottomSheetBindingImpl;
import se.talrolor.garraro.databinding.SelectWaypointBottomSheetBindingImpl;
import se.talrolor.garraro.databinding.SettingsActivityBindingImpl;
import se.talrolor.garraro.databinding.ShareBottomSheetBindingImpl;
import se.talrolor.garraro.databinding.ShareListItemBindingImpl;
import se.talrolor.garraro.databinding.ShareRouteFragmentBindingImpl;
import se.talrolor.garraro.databinding.ShareToFriendsFragmentBindingImpl;
import se.talrolor.garraro.databinding.SocialFeedCommentsFragmentBindingImpl;
import se.talrolor.garraro.databinding.SocialFeedCreatePostFragmentBindingImpl;
import se.talrolor.garraro.databinding.SocialFeedFragmentBindingImpl;
import se.talrolor.garraro.databinding.SocialFeedLikesFragmentBindingImpl;
import se.talrolor.garraro.databinding.SocialFeedListBindingImpl;
import se.talrolor.garraro.databinding.SocialFeedListErrorStateBindingImpl;
import se.talrolor.garraro.databinding.SocialFeedPostDetailFragmentBindingImpl;
import se.talrolor.garraro.databinding.SocialFeedReportFragmentBindingImpl;
import se.talrolor.garraro.databinding.SpeedometerBindingImpl;
import se.talrolor.garraro.databinding.StatisticsItemBindingImpl;
import se.talrolor.garraro.databinding.StatisticsListFragmentBindingImpl;
import se.talrolor.garraro.databinding.SubscriptionCardBindingImpl;
import se.talrolor.garraro.databinding.SubscriptionFragmentBindingImpl;
import se.talrolor.garraro.databinding.SubscriptionPlanCardBindingImpl;
import se.talrolor.garraro.databinding.SubscriptionSaleFragmentBindingImpl;
import se.talrolor.garraro.databinding.SubscriptionToggleButtonBindingImpl;
import se.talrolor.garraro.databinding.SwitchSettingBindingImpl;
import se.talrolor.garraro.databinding.TextAndRadioButtonItemBindingImpl;
import se.talrolor.garraro.databinding.TextAndXButtonItemBindingImpl;
import se.talrolor.garraro.databinding.TextColumnBindingImpl;
import se.talrolor.garraro.databinding.TextColumnRideInfoBindingImpl;
import se.talrolor.garraro.databinding.TextWithIconHorizontalBindingImpl;
import se.talrolor.garraro.databinding.TwoHorizontalButtonsBindingImpl;
import se.talrolor.garraro.databinding.TwoVerticalButtonsBindingImpl;
import se.talrolor.garraro.databinding.UnderlinedTextColumnBindingImpl;
import se.talrolor.garraro.databinding.UserCheckmarkItemBindingImpl;
import se.talrolor.garraro.databinding.UserItemBindingImpl;
import se.talrolor.garraro.databinding.UserRowItemBindingImpl;
import se.talrolor.garraro.databinding.UsersListFragmentBindingImpl;
import se.talrolor.garraro.databinding.VehicleItemBindingImpl;
import se.talrolor.garraro.databinding.VehicleListFragmentBindingImpl;

/**
 * Implements the androidx DataBinderMapper contract for this module. An unknown layout id or an
 * unknown tag yields null or 0 rather than an exception. Only a known layout whose view has a
 * missing or mismatched tag throws. collectDependencies adds the base adapters mapper alongside
 * this one.
 */
@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 186 with no gaps, one per layout. The value 0 is never assigned,
   * because SparseIntArray.get returns 0 for an absent key and getDataBinder treats any value not
   * above 0 as not handled here. The id also picks the dispatch method: (id - 1) / 50 gives 0 for
   * ids 1 to 50, so this layout is served by internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYFEEDFRAGMENT = 1;

  private static final int LAYOUT_ACTIVITYLOGIN = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYONBOARDING = 4;

  private static final int LAYOUT_ADDCONTACTITEM = 5;

  private static final int LAYOUT_ADDFRIENDITEM = 6;

  private static final int LAYOUT_ADDICEFRAGMENT = 7;

  private static final int LAYOUT_ADDITEMBOX = 8;

  private static final int LAYOUT_ADDWAYPOINTBOTTOMSHEET = 9;

  /**
   * Worked example of the block rule for a low id: 10 gives (10 - 1) / 50 = 0, so
   * alarm_canceled_fragment is handled in the first dispatch method, like every id up to 50.
   */
  private static final int LAYOUT_ALARMCANCELEDFRAGMENT = 10;

  private static final int LAYOUT_ALARMFRAGMENT = 11;

  private static final int LAYOUT_ALARMINFO = 12;

  private static final int LAYOUT_ALARMTRIGGEREDFRAGMENT = 13;

  private static final int LAYOUT_ALERTDIALOGWITHEDITTEXT = 14;

  private static final int LAYOUT_ALLUSERSFRAGMENT = 15;

  private static final int LAYOUT_ALLUSERSPLACEHOLDER = 16;

  private static final int LAYOUT_BATTERYINDICATOR = 17;

  private static final int LAYOUT_BUTTONBOTTOMADDPAGES = 18;

  private static final int LAYOUT_BUTTONWITHICON = 19;

  private static final int LAYOUT_CANCELALARMREASONITEM = 20;

  private static final int LAYOUT_CATEGORYPARTBOTTOMSHEETOPTIONITEM = 21;

  private static final int LAYOUT_CHATFRAGMENT = 22;

  private static final int LAYOUT_COMMENTINPUTBAR = 23;

  private static final int LAYOUT_CUSTOMIZABLETEXTWITHICONHORIZONTAL = 24;

  private static final int LAYOUT_DEALSFRAGMENT = 25;

  private static final int LAYOUT_DEFAULTAUTOCOMPLETEINPUT = 26;

  private static final int LAYOUT_DEFAULTBUTTON = 27;

  /**
   * default_button_new (28) and default_button_new_2 (29) are separate layouts with separate ids,
   * separate cases and separate tag strings. They must not share a constant.
   */
  private static final int LAYOUT_DEFAULTBUTTONNEW = 28;

  private static final int LAYOUT_DEFAULTBUTTONNEW2 = 29;

  private static final int LAYOUT_DEFAULTBUTTONTRANSPARENT = 30;

  private static final int LAYOUT_DEFAULTSOCIALFEEDTOOLBAR = 31;

  private static final int LAYOUT_DEFAULTTEXTINPUT = 32;

  private static final int LAYOUT_DEFAULTTOOLBAR = 33;

  private static final int LAYOUT_DEFINEHAZARDFRAGMENT = 34;

  /**
   * This constant and the two after it are the internal ids for the garraro_alert,
   * garraro_image_alert and garraro_text_input_alert layouts, as the static lookup and the switch
   * cases show. Searching the constants by layout name will not find these three.
   */
  private static final int LAYOUT_DETECHTALERT = 35;

  private static final int LAYOUT_DETECHTIMAGEALERT = 36;

  private static final int LAYOUT_DETECHTTEXTINPUTALERT = 37;

  private static final int LAYOUT_DIRECTIONSELECTOR = 38;

  private static final int LAYOUT_DROPPEDPINFRAGMENT = 39;

  private static final int LAYOUT_DTTEXTINPUT = 40;

  private static final int LAYOUT_EDITPROFILEFRAGMENT = 41;

  private static final int LAYOUT_FAVORITESEARCHFRAGMENT = 42;

  private static final int LAYOUT_FAVORITEWAYPOINTITEM = 43;

  private static final int LAYOUT_FILTERROUTESFRAGMENT = 44;

  private static final int LAYOUT_FOLLOWSAFETYTRACKINGFRAGMENT = 45;

  private static final int LAYOUT_FRAGMENTADDPART = 46;

  private static final int LAYOUT_FRAGMENTAUTHENTICATION = 47;

  private static final int LAYOUT_FRAGMENTPERMISSIONFLOW = 48;

  private static final int LAYOUT_FRAGMENTPLANNEDROUTE = 49;

  /**
   * Id 50 is the last one in the first block: (50 - 1) / 50 = 0, so fragment_planned_route_news
   * goes to internalGetViewDataBinding0. If a layout's id moves across this boundary, its case
   * must move to the other method as well. Otherwise getDataBinder reaches a switch with no
   * matching case and returns null.
   */
  private static final int LAYOUT_FRAGMENTPLANNEDROUTENEWS = 50;

  /**
   * Id 51 opens the second block: (51 - 1) / 50 = 1. This id and those up to 100 are handled in
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTPREMIUMLAUNCH = 51;

  private static final int LAYOUT_FRAGMENTROUTE = 52;

  private static final int LAYOUT_FRAGMENTROUTELIST = 53;

  private static final int LAYOUT_FRAGMENTROUTEMAPNEWS = 54;

  private static final int LAYOUT_FRAGMENTROUTEROOT = 55;

  private static final int LAYOUT_FRAGMENTROUTESROOT = 56;

  private static final int LAYOUT_FRAGMENTSETTINGS = 57;

  private static final int LAYOUT_FRAGMENTSTART = 58;

  private static final int LAYOUT_FRAGMENTTRACKEDANDPLANNEDROOT = 59;

  private static final int LAYOUT_FRAGMENTUPLOADMENUROUTESROOT = 60;

  private static final int LAYOUT_FRAGMENTVEHICLELIST = 61;

  private static final int LAYOUT_FRAGMENTVOICENAVIGATIONNEWS = 62;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 63;

  /**
   * Mid-block example: friend_button is 64, and (64 - 1) / 50 = 1 places it in
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRIENDBUTTON = 64;

  private static final int LAYOUT_FRIENDPLACEHOLDER = 65;

  private static final int LAYOUT_FRIENDSFRAGMENT = 66;

  private static final int LAYOUT_FULLWIDTHCOMPOSEFRAGMENT = 67;

  private static final int LAYOUT_FULLSCREENCOMPOSEFRAGMENT = 68;

  private static final int LAYOUT_FULLSCREENTEXTINPUTFRAGMENT = 69;

  private static final int LAYOUT_GALLERYHEADER = 70;

  private static final int LAYOUT_GALLERYHEADEREMPTYTEXT = 71;

  private static final int LAYOUT_GALLERYPROFILEITEM = 72;

  private static final int LAYOUT_GARAGEADDIMAGEBUTTON = 73;

  private static final int LAYOUT_GARAGEGALLERYFRAGMENT = 74;

  private static final int LAYOUT_GARAGEHEADER = 75;

  private static final int LAYOUT_GARAGEHEADEREMPTYTEXT = 76;

  private static final int LAYOUT_GPSINDICATOR = 77;

  private static final int LAYOUT_GPSINFO = 78;

  private static final int LAYOUT_HAZARDBUTTONLISTITEM = 79;

  private static final int LAYOUT_HAZARDBUTTONLISTITEMLANDSCAPE = 80;

  private static final int LAYOUT_HAZARDTYPESETTINGITEM = 81;

  private static final int LAYOUT_HAZARDTYPESSETTINGSFRAGMENT = 82;

  private static final int LAYOUT_ICECONTACTFRAGMENT = 83;

  private static final int LAYOUT_ICEFORM = 84;

  private static final int LAYOUT_ICESETTINGSFRAGMENT = 85;

  private static final int LAYOUT_ICECONTACTSFRAGMENT = 86;

  private static final int LAYOUT_ICEDETAILFRAGMENT = 87;

  private static final int LAYOUT_ITEMPRIVATEPROFILE = 88;

  private static final int LAYOUT_LINECHARTLAYOUT = 89;

  private static final int LAYOUT_LOADINGBUTTON = 90;

  private static final int LAYOUT_LOADINGFRAGMENT = 91;

  private static final int LAYOUT_LOADINGVIEWHOLDER = 92;

  private static final int LAYOUT_MAPFRAGMENT = 93;

  private static final int LAYOUT_MAPROOTFRAGMENT = 94;

  private static final int LAYOUT_MAPSETTINGSFRAGMENT = 95;

  private static final int LAYOUT_MAPTYPESELECTOR = 96;

  private static final int LAYOUT_MAPDETAILSCALLOUT = 97;

  private static final int LAYOUT_MCFRAGMENT = 98;

  private static final int LAYOUT_MCLAYOUT = 99;

  /**
   * Id 100 closes the second block, since (100 - 1) / 50 = 1. The next id, 101, gives (101 - 1) /
   * 50 = 2 and moves to internalGetViewDataBinding2.
   */
  private static final int LAYOUT_MONTHLYSTATISTICSLISTFRAGMENT = 100;

  /**
   * First id of the third block. internalGetViewDataBinding2 serves it together with the ids up to
   * 150.
   */
  private static final int LAYOUT_NAVIGATIONFRAGMENT = 101;

  private static final int LAYOUT_NAVIGATIONINFOCARD = 102;

  private static final int LAYOUT_NEWPREMIUMPRICECARD = 103;

  private static final int LAYOUT_ONBOARDINGACTIVITY = 104;

  private static final int LAYOUT_PARTINPUTLAYOUT = 105;

  private static final int LAYOUT_PARTITEM = 106;

  private static final int LAYOUT_PARTSHEADER = 107;

  private static final int LAYOUT_PLACEBOTTOMSHEET = 108;

  private static final int LAYOUT_PLACEHAZARDFRAGMENT = 109;

  private static final int LAYOUT_PLANROUTEFRAGMENT = 110;

  private static final int LAYOUT_PLANROUTEMAPFRAGMENT = 111;

  private static final int LAYOUT_PLANNEDROUTEDETAILFRAGMENT = 112;

  private static final int LAYOUT_PREMIUMINFOFRAGMENT = 113;

  private static final int LAYOUT_PREMIUMLIMITEDOFFERFRAGMENT = 114;

  private static final int LAYOUT_PREMIUMPOPUPFRAGMENT = 115;

  private static final int LAYOUT_PREMIUMUNSUBITEMS = 116;

  private static final int LAYOUT_PREMIUMUNSUBSCRIBE = 117;

  private static final int LAYOUT_PREVIEWROUTEFRAGMENT = 118;

  private static final int LAYOUT_PRIVATEPROFILEFRAGMENT = 119;

  private static final int LAYOUT_PROFILEFRAGMENT = 120;

  private static final int LAYOUT_PROFILEFRAGMENTOLD = 121;

  private static final int LAYOUT_PROFILEFRIENDLIST = 122;

  private static final int LAYOUT_PROFILEIMAGEFRAGMENT = 123;

  private static final int LAYOUT_PROFILEROOTFRAGMENT = 124;

  /**
   * rating_layout at 125 gives (125 - 1) / 50 = 2 with integer division, so it is dispatched to
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_RATINGLAYOUT = 125;

  private static final int LAYOUT_RECENTERBUTTON = 126;

  private static final int LAYOUT_RECYCLERVIEW = 127;

  private static final int LAYOUT_ROADTYPESELECTOR = 128;

  private static final int LAYOUT_ROADTYPESELECTORCURVYONLY = 129;

  private static final int LAYOUT_ROADTYPESELECTORFIXEDWIDTH = 130;

  private static final int LAYOUT_ROADTYPESELECTORFIXEDWIDTHCURVYONLY = 131;

  private static final int LAYOUT_ROADTYPESELECTORLANDSCAPE = 132;

  private static final int LAYOUT_ROADTYPESELECTORLANDSCAPECURVYONLY = 133;

  private static final int LAYOUT_ROUNDTRIPGENERATOR = 134;

  private static final int LAYOUT_ROUNDEDCORNERIMAGE = 135;

  private static final int LAYOUT_ROUTEDETAILBOTTOM = 136;

  private static final int LAYOUT_ROUTEDETAILFRAGMENT = 137;

  private static final int LAYOUT_ROUTEIMAGEPREVIEW = 138;

  private static final int LAYOUT_ROUTEMAPDETAILFRAGMENT = 139;

  private static final int LAYOUT_ROUTEPLACEHOLDER = 140;

  private static final int LAYOUT_ROUTESETTINGSBOTTOMSHEET = 141;

  private static final int LAYOUT_ROUTEUPLOADITEM = 142;

  private static final int LAYOUT_ROUTESFRAGMENT = 143;

  private static final int LAYOUT_SAFETYTRACKINGFRAGMENT = 144;

  private static final int LAYOUT_SAFETYTRACKINGINFOFRAGMENT = 145;

  private static final int LAYOUT_SEARCHPLACEFRAGMENT = 146;

  private static final int LAYOUT_SECONDARYBUTTON = 147;

  private static final int LAYOUT_SEGMENTBOTTOMSHEET = 148;

  private static final int LAYOUT_SELECTHAZARDBOTTOMSHEET = 149;

  /**
   * Id 150 is the last value for which (id - 1) / 50 equals 2.
   */
  private static final int LAYOUT_SELECTWAYPOINTBOTTOMSHEET = 150;

  /**
   * Id 151 starts the fourth and last block. (151 - 1) / 50 = 3 routes this id, and every later
   * one, to internalGetViewDataBinding3.
   */
  private static final int LAYOUT_SETTINGSACTIVITY = 151;

  private static final int LAYOUT_SHAREBOTTOMSHEET = 152;

  private static final int LAYOUT_SHARELISTITEM = 153;

  private static final int LAYOUT_SHAREROUTEFRAGMENT = 154;

  private static final int LAYOUT_SHARETOFRIENDSFRAGMENT = 155;

  private static final int LAYOUT_SOCIALFEEDCOMMENTSFRAGMENT = 156;

  private static final int LAYOUT_SOCIALFEEDCREATEPOSTFRAGMENT = 157;

  private static final int LAYOUT_SOCIALFEEDFRAGMENT = 158;

  private static final int LAYOUT_SOCIALFEEDLIKESFRAGMENT = 159;

  private static final int LAYOUT_SOCIALFEEDLIST = 160;

  private static final int LAYOUT_SOCIALFEEDLISTERRORSTATE = 161;

  private static final int LAYOUT_SOCIALFEEDPOSTDETAILFRAGMENT = 162;

  private static final int LAYOUT_SOCIALFEEDREPORTFRAGMENT = 163;

  /**
   * speedometer at 164 gives (164 - 1) / 50 = 3 and lands in internalGetViewDataBinding3.
   */
  private static final int LAYOUT_SPEEDOMETER = 164;

  private static final int LAYOUT_STATISTICSITEM = 165;

  private static final int LAYOUT_STATISTICSLISTFRAGMENT = 166;

  private static final int LAYOUT_SUBSCRIPTIONCARD = 167;

  private static final int LAYOUT_SUBSCRIPTIONFRAGMENT = 168;

  private static final int LAYOUT_SUBSCRIPTIONPLANCARD = 169;

  private static final int LAYOUT_SUBSCRIPTIONSALEFRAGMENT = 170;

  private static final int LAYOUT_SUBSCRIPTIONTOGGLEBUTTON = 171;

  private static final int LAYOUT_SWITCHSETTING = 172;

  private static final int LAYOUT_TEXTANDRADIOBUTTONITEM = 173;

  private static final int LAYOUT_TEXTANDXBUTTONITEM = 174;

  private static final int LAYOUT_TEXTCOLUMN = 175;

  private static final int LAYOUT_TEXTCOLUMNRIDEINFO = 176;

  private static final int LAYOUT_TEXTWITHICONHORIZONTAL = 177;

  private static final int LAYOUT_TWOHORIZONTALBUTTONS = 178;

  private static final int LAYOUT_TWOVERTICALBUTTONS = 179;

  private static final int LAYOUT_UNDERLINEDTEXTCOLUMN = 180;

  private static final int LAYOUT_USERCHECKMARKITEM = 181;

  private static final int LAYOUT_USERITEM = 182;

  private static final int LAYOUT_USERROWITEM = 183;

  private static final int LAYOUT_USERSLISTFRAGMENT = 184;

  private static final int LAYOUT_VEHICLEITEM = 185;

  /**
   * 186 is the highest internal id and equals the number of layouts. It is also the initial
   * capacity given to INTERNAL_LAYOUT_ID_LOOKUP and to the tag map in InnerLayoutIdLookup. An id
   * above 200 would give (201 - 1) / 50 = 4, a block the switch in getDataBinder has no case for,
   * so such a layout would get null back.
   */
  private static final int LAYOUT_VEHICLELISTFRAGMENT = 186;

  /**
   * Maps each R.layout resource id to the internal id above. Resource ids are not small
   * consecutive numbers, so this sparse table converts them into the 1-to-186 range that the
   * dispatch switches use. Looking up any id not put below returns 0, and both getDataBinder
   * overloads read 0 as a layout this mapper does not own.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(186);

  static {
    // Runs once when DataBinderMapperImpl is initialized, so the table is complete before any
    // override can read it. Each layout must appear here and also as a case in the dispatch method
    // its id selects. A layout listed here but missing from its switch makes getDataBinder return
    // null. A layout missing here is never dispatched at all.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_fragment, LAYOUT_ACTIVITYFEEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_contact_item, LAYOUT_ADDCONTACTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_friend_item, LAYOUT_ADDFRIENDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_ice_fragment, LAYOUT_ADDICEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_item_box, LAYOUT_ADDITEMBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_waypoint_bottom_sheet, LAYOUT_ADDWAYPOINTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alarm_canceled_fragment, LAYOUT_ALARMCANCELEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alarm_fragment, LAYOUT_ALARMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alarm_info, LAYOUT_ALARMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alarm_triggered_fragment, LAYOUT_ALARMTRIGGEREDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_dialog_with_edittext, LAYOUT_ALERTDIALOGWITHEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.all_users_fragment, LAYOUT_ALLUSERSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.all_users_placeholder, LAYOUT_ALLUSERSPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.battery_indicator, LAYOUT_BATTERYINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_bottom_add_pages, LAYOUT_BUTTONBOTTOMADDPAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_with_icon, LAYOUT_BUTTONWITHICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cancel_alarm_reason_item, LAYOUT_CANCELALARMREASONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_part_bottom_sheet_option_item, LAYOUT_CATEGORYPARTBOTTOMSHEETOPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_fragment, LAYOUT_CHATFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_input_bar, LAYOUT_COMMENTINPUTBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customizable_text_with_icon_horizontal, LAYOUT_CUSTOMIZABLETEXTWITHICONHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deals_fragment, LAYOUT_DEALSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.default_auto_complete_input, LAYOUT_DEFAULTAUTOCOMPLETEINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.default_button, LAYOUT_DEFAULTBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.default_button_new, LAYOUT_DEFAULTBUTTONNEW);
    // default_button_new_2 maps to 29. Its resource id is a different key from default_button_new
    // on the line above, so both entries coexist in the table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.default_button_new_2, LAYOUT_DEFAULTBUTTONNEW2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.default_button_transparent, LAYOUT_DEFAULTBUTTONTRANSPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.default_social_feed_toolbar, LAYOUT_DEFAULTSOCIALFEEDTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.default_text_input, LAYOUT_DEFAULTTEXTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.default_toolbar, LAYOUT_DEFAULTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.define_hazard_fragment, LAYOUT_DEFINEHAZARDFRAGMENT);
    // garraro_alert is stored under LAYOUT_DETECHTALERT (35). The case with that constant in
    // internalGetViewDataBinding0 checks for the tag layout/garraro_alert_0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.garraro_alert, LAYOUT_DETECHTALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.garraro_image_alert, LAYOUT_DETECHTIMAGEALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.garraro_text_input_alert, LAYOUT_DETECHTTEXTINPUTALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.direction_selector, LAYOUT_DIRECTIONSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dropped_pin_fragment, LAYOUT_DROPPEDPINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dt_text_input, LAYOUT_DTTEXTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_profile_fragment, LAYOUT_EDITPROFILEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.favorite_search_fragment, LAYOUT_FAVORITESEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.favorite_waypoint_item, LAYOUT_FAVORITEWAYPOINTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_routes_fragment, LAYOUT_FILTERROUTESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.follow_safety_tracking_fragment, LAYOUT_FOLLOWSAFETYTRACKINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_part, LAYOUT_FRAGMENTADDPART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_authentication, LAYOUT_FRAGMENTAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_permission_flow, LAYOUT_FRAGMENTPERMISSIONFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_planned_route, LAYOUT_FRAGMENTPLANNEDROUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_planned_route_news, LAYOUT_FRAGMENTPLANNEDROUTENEWS);
    // fragment_premium_launch gets 51, the first id served by internalGetViewDataBinding1. Every
    // entry above this line falls in the first block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_premium_launch, LAYOUT_FRAGMENTPREMIUMLAUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_route, LAYOUT_FRAGMENTROUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_route_list, LAYOUT_FRAGMENTROUTELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_route_map_news, LAYOUT_FRAGMENTROUTEMAPNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_route_root, LAYOUT_FRAGMENTROUTEROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_routes_root, LAYOUT_FRAGMENTROUTESROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_start, LAYOUT_FRAGMENTSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tracked_and_planned_root, LAYOUT_FRAGMENTTRACKEDANDPLANNEDROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_upload_menu_routes_root, LAYOUT_FRAGMENTUPLOADMENUROUTESROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vehicle_list, LAYOUT_FRAGMENTVEHICLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voice_navigation_news, LAYOUT_FRAGMENTVOICENAVIGATIONNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_view, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.friend_button, LAYOUT_FRIENDBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.friend_placeholder, LAYOUT_FRIENDPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.friends_fragment, LAYOUT_FRIENDSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.full_width_compose_fragment, LAYOUT_FULLWIDTHCOMPOSEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fullscreen_compose_fragment, LAYOUT_FULLSCREENCOMPOSEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fullscreen_text_input_fragment, LAYOUT_FULLSCREENTEXTINPUTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gallery_header, LAYOUT_GALLERYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gallery_header_emptytext, LAYOUT_GALLERYHEADEREMPTYTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gallery_profile_item, LAYOUT_GALLERYPROFILEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.garage_add_image_button, LAYOUT_GARAGEADDIMAGEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.garage_gallery_fragment, LAYOUT_GARAGEGALLERYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.garage_header, LAYOUT_GARAGEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.garage_header_emptytext, LAYOUT_GARAGEHEADEREMPTYTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gps_indicator, LAYOUT_GPSINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gps_info, LAYOUT_GPSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hazard_button_list_item, LAYOUT_HAZARDBUTTONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hazard_button_list_item_landscape, LAYOUT_HAZARDBUTTONLISTITEMLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hazard_type_setting_item, LAYOUT_HAZARDTYPESETTINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hazard_types_settings_fragment, LAYOUT_HAZARDTYPESSETTINGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ice_contact_fragment, LAYOUT_ICECONTACTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ice_form, LAYOUT_ICEFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ice_settings_fragment, LAYOUT_ICESETTINGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.icecontacts_fragment, LAYOUT_ICECONTACTSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.icedetail_fragment, LAYOUT_ICEDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_private_profile, LAYOUT_ITEMPRIVATEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.line_chart_layout, LAYOUT_LINECHARTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_button, LAYOUT_LOADINGBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_fragment, LAYOUT_LOADINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_view_holder, LAYOUT_LOADINGVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment, LAYOUT_MAPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_root_fragment, LAYOUT_MAPROOTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_settings_fragment, LAYOUT_MAPSETTINGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_type_selector, LAYOUT_MAPTYPESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mapdetails_callout, LAYOUT_MAPDETAILSCALLOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mc_fragment, LAYOUT_MCFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mc_layout, LAYOUT_MCLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.monthly_statistics_list_fragment, LAYOUT_MONTHLYSTATISTICSLISTFRAGMENT);
    // navigation_fragment gets 101, the first id of internalGetViewDataBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigation_fragment, LAYOUT_NAVIGATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigation_info_card, LAYOUT_NAVIGATIONINFOCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_premium_price_card, LAYOUT_NEWPREMIUMPRICECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_activity, LAYOUT_ONBOARDINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.part_input_layout, LAYOUT_PARTINPUTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.part_item, LAYOUT_PARTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parts_header, LAYOUT_PARTSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.place_bottom_sheet, LAYOUT_PLACEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.place_hazard_fragment, LAYOUT_PLACEHAZARDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.plan_route_fragment, LAYOUT_PLANROUTEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.plan_route_map_fragment, LAYOUT_PLANROUTEMAPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.planned_route_detail_fragment, LAYOUT_PLANNEDROUTEDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.premium_info_fragment, LAYOUT_PREMIUMINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.premium_limited_offer_fragment, LAYOUT_PREMIUMLIMITEDOFFERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.premium_popup_fragment, LAYOUT_PREMIUMPOPUPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.premium_unsub_items, LAYOUT_PREMIUMUNSUBITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.premium_unsubscribe, LAYOUT_PREMIUMUNSUBSCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preview_route_fragment, LAYOUT_PREVIEWROUTEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.private_profile_fragment, LAYOUT_PRIVATEPROFILEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_fragment, LAYOUT_PROFILEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_fragment_old, LAYOUT_PROFILEFRAGMENTOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_friend_list, LAYOUT_PROFILEFRIENDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_image_fragment, LAYOUT_PROFILEIMAGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_root_fragment, LAYOUT_PROFILEROOTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rating_layout, LAYOUT_RATINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recenter_button, LAYOUT_RECENTERBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_view, LAYOUT_RECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.road_type_selector, LAYOUT_ROADTYPESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.road_type_selector_curvy_only, LAYOUT_ROADTYPESELECTORCURVYONLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.road_type_selector_fixed_width, LAYOUT_ROADTYPESELECTORFIXEDWIDTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.road_type_selector_fixed_width_curvy_only, LAYOUT_ROADTYPESELECTORFIXEDWIDTHCURVYONLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.road_type_selector_landscape, LAYOUT_ROADTYPESELECTORLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.road_type_selector_landscape_curvy_only, LAYOUT_ROADTYPESELECTORLANDSCAPECURVYONLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.round_trip_generator, LAYOUT_ROUNDTRIPGENERATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rounded_corner_image, LAYOUT_ROUNDEDCORNERIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.route_detail_bottom, LAYOUT_ROUTEDETAILBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.route_detail_fragment, LAYOUT_ROUTEDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.route_image_preview, LAYOUT_ROUTEIMAGEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.route_map_detail_fragment, LAYOUT_ROUTEMAPDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.route_placeholder, LAYOUT_ROUTEPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.route_settings_bottom_sheet, LAYOUT_ROUTESETTINGSBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.route_upload_item, LAYOUT_ROUTEUPLOADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.routes_fragment, LAYOUT_ROUTESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.safety_tracking_fragment, LAYOUT_SAFETYTRACKINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.safety_tracking_info_fragment, LAYOUT_SAFETYTRACKINGINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_place_fragment, LAYOUT_SEARCHPLACEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.secondary_button, LAYOUT_SECONDARYBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.segment_bottom_sheet, LAYOUT_SEGMENTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_hazard_bottom_sheet, LAYOUT_SELECTHAZARDBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_waypoint_bottom_sheet, LAYOUT_SELECTWAYPOINTBOTTOMSHEET);
    // settings_activity gets 151, the first id of internalGetViewDataBinding3. That method handles
    // the remaining 36 layouts, through vehicle_list_fragment.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_activity, LAYOUT_SETTINGSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_bottom_sheet, LAYOUT_SHAREBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_list_item, LAYOUT_SHARELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_route_fragment, LAYOUT_SHAREROUTEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_to_friends_fragment, LAYOUT_SHARETOFRIENDSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_feed_comments_fragment, LAYOUT_SOCIALFEEDCOMMENTSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_feed_create_post_fragment, LAYOUT_SOCIALFEEDCREATEPOSTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_feed_fragment, LAYOUT_SOCIALFEEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_feed_likes_fragment, LAYOUT_SOCIALFEEDLIKESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_feed_list, LAYOUT_SOCIALFEEDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_feed_list_error_state, LAYOUT_SOCIALFEEDLISTERRORSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_feed_post_detail_fragment, LAYOUT_SOCIALFEEDPOSTDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_feed_report_fragment, LAYOUT_SOCIALFEEDREPORTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.speedometer, LAYOUT_SPEEDOMETER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.statistics_item, LAYOUT_STATISTICSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.statistics_list_fragment, LAYOUT_STATISTICSLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscription_card, LAYOUT_SUBSCRIPTIONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscription_fragment, LAYOUT_SUBSCRIPTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscription_plan_card, LAYOUT_SUBSCRIPTIONPLANCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscription_sale_fragment, LAYOUT_SUBSCRIPTIONSALEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscription_toggle_button, LAYOUT_SUBSCRIPTIONTOGGLEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.switch_setting, LAYOUT_SWITCHSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_and_radio_button_item, LAYOUT_TEXTANDRADIOBUTTONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_and_x_button_item, LAYOUT_TEXTANDXBUTTONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_column, LAYOUT_TEXTCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_column_ride_info, LAYOUT_TEXTCOLUMNRIDEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_with_icon_horizontal, LAYOUT_TEXTWITHICONHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.two_horizontal_buttons, LAYOUT_TWOHORIZONTALBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.two_vertical_buttons, LAYOUT_TWOVERTICALBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.underlined_text_column, LAYOUT_UNDERLINEDTEXTCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_checkmark_item, LAYOUT_USERCHECKMARKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_item, LAYOUT_USERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_row_item, LAYOUT_USERROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.users_list_fragment, LAYOUT_USERSLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vehicle_item, LAYOUT_VEHICLEITEM);
    // Last entry. With it the table holds 186 pairs, matching the capacity passed to its
    // constructor.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vehicle_list_fragment, LAYOUT_VEHICLELISTFRAGMENT);
  }

  /**
   * Handles internal ids 1 to 50. Each case compares the view's tag with the single tag string its
   * layout accepts. On a match it returns a new binding built from the component and the view; on
   * a mismatch it throws IllegalArgumentException naming the layout and quoting the received tag.
   * An id outside 1 to 50 matches no case and falls through to return null. getDataBinder does not
   * produce that path for known ids, because it calls this method only when (id - 1) / 50 is 0.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The case labels are the private constants declared above. A case must use the same constant
    // that the static lookup stored for its layout, or the lookup and the switch disagree.
    switch(internalId) {
      // Trace for activity_feed_fragment: getDataBinder looks up R.layout.activity_feed_fragment,
      // gets 1, computes (1 - 1) / 50 = 0 and lands here. The tag must then be exactly
      // "layout/activity_feed_fragment_0".
      case  LAYOUT_ACTIVITYFEEDFRAGMENT: {
        // The literal is the receiver of equals, so a tag of another type, such as an Integer,
        // fails the comparison instead of raising an exception, and this case then throws
        // IllegalArgumentException below. A null tag never reaches this point because
        // getDataBinder rejects it first.
        if ("layout/activity_feed_fragment_0".equals(tag)) {
          // Every call creates a new binding. Nothing in this class caches or reuses bindings for
          // a given view.
          return new ActivityFeedFragmentBindingImpl(component, view);
        }
        // A known layout whose view carries a different tag is reported as an error rather than a
        // miss. So this throws instead of returning null, and the message includes the tag that
        // was actually found.
        throw new IllegalArgumentException("The tag for activity_feed_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONBOARDING: {
        if ("layout/activity_onboarding_0".equals(tag)) {
          return new ActivityOnboardingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDCONTACTITEM: {
        if ("layout/add_contact_item_0".equals(tag)) {
          return new AddContactItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_contact_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDFRIENDITEM: {
        if ("layout/add_friend_item_0".equals(tag)) {
          return new AddFriendItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_friend_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDICEFRAGMENT: {
        if ("layout/add_ice_fragment_0".equals(tag)) {
          return new AddIceFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_ice_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDITEMBOX: {
        if ("layout/add_item_box_0".equals(tag)) {
          return new AddItemBoxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_item_box is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDWAYPOINTBOTTOMSHEET: {
        if ("layout/add_waypoint_bottom_sheet_0".equals(tag)) {
          return new AddWaypointBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_waypoint_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_ALARMCANCELEDFRAGMENT: {
        if ("layout/alarm_canceled_fragment_0".equals(tag)) {
          return new AlarmCanceledFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for alarm_canceled_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ALARMFRAGMENT: {
        if ("layout/alarm_fragment_0".equals(tag)) {
          return new AlarmFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for alarm_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ALARMINFO: {
        if ("layout/alarm_info_0".equals(tag)) {
          return new AlarmInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for alarm_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ALARMTRIGGEREDFRAGMENT: {
        if ("layout/alarm_triggered_fragment_0".equals(tag)) {
          return new AlarmTriggeredFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for alarm_triggered_fragment is invalid. Received: " + tag);
      }
      // alert_dialog_with_edittext (14) follows the same pattern: exact tag
      // "layout/alert_dialog_with_edittext_0", otherwise IllegalArgumentException.
      case  LAYOUT_ALERTDIALOGWITHEDITTEXT: {
        if ("layout/alert_dialog_with_edittext_0".equals(tag)) {
          return new AlertDialogWithEdittextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for alert_dialog_with_edittext is invalid. Received: " + tag);
      }
      case  LAYOUT_ALLUSERSFRAGMENT: {
        if ("layout/all_users_fragment_0".equals(tag)) {
          return new AllUsersFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for all_users_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ALLUSERSPLACEHOLDER: {
        if ("layout/all_users_placeholder_0".equals(tag)) {
          return new AllUsersPlaceholderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for all_users_placeholder is invalid. Received: " + tag);
      }
      case  LAYOUT_BATTERYINDICATOR: {
        if ("layout/battery_indicator_0".equals(tag)) {
          return new BatteryIndicatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for battery_indicator is invalid. Received: " + tag);
      }
      case  LAYOUT_BUTTONBOTTOMADDPAGES: {
        if ("layout/button_bottom_add_pages_0".equals(tag)) {
          return new ButtonBottomAddPagesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for button_bottom_add_pages is invalid. Received: " + tag);
      }
      case  LAYOUT_BUTTONWITHICON: {
        if ("layout/button_with_icon_0".equals(tag)) {
          return new ButtonWithIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for button_with_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_CANCELALARMREASONITEM: {
        if ("layout/cancel_alarm_reason_item_0".equals(tag)) {
          return new CancelAlarmReasonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cancel_alarm_reason_item is invalid. Received: " + tag);
      }
      // Long layout names are matched in full. A tag that stops short of "_option_item_0" fails
      // equals and throws.
      case  LAYOUT_CATEGORYPARTBOTTOMSHEETOPTIONITEM: {
        if ("layout/category_part_bottom_sheet_option_item_0".equals(tag)) {
          return new CategoryPartBottomSheetOptionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_part_bottom_sheet_option_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATFRAGMENT: {
        if ("layout/chat_fragment_0".equals(tag)) {
          return new ChatFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTINPUTBAR: {
        if ("layout/comment_input_bar_0".equals(tag)) {
          return new CommentInputBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_input_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMIZABLETEXTWITHICONHORIZONTAL: {
        if ("layout/customizable_text_with_icon_horizontal_0".equals(tag)) {
          return new CustomizableTextWithIconHorizontalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for customizable_text_with_icon_horizontal is invalid. Received: " + tag);
      }
      case  LAYOUT_DEALSFRAGMENT: {
        if ("layout/deals_fragment_0".equals(tag)) {
          return new DealsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for deals_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DEFAULTAUTOCOMPLETEINPUT: {
        if ("layout/default_auto_complete_input_0".equals(tag)) {
          return new DefaultAutoCompleteInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for default_auto_complete_input is invalid. Received: " + tag);
      }
      case  LAYOUT_DEFAULTBUTTON: {
        if ("layout/default_button_0".equals(tag)) {
          return new DefaultButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for default_button is invalid. Received: " + tag);
      }
      case  LAYOUT_DEFAULTBUTTONNEW: {
        if ("layout/default_button_new_0".equals(tag)) {
          return new DefaultButtonNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for default_button_new is invalid. Received: " + tag);
      }
      // The layout name already ends in _2, and the accepted tag still adds _0 after it, giving
      // "layout/default_button_new_2_0". Because the whole string is compared, it cannot be
      // confused with default_button_new, whose tag is "layout/default_button_new_0".
      case  LAYOUT_DEFAULTBUTTONNEW2: {
        if ("layout/default_button_new_2_0".equals(tag)) {
          return new DefaultButtonNew2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for default_button_new_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_DEFAULTBUTTONTRANSPARENT: {
        if ("layout/default_button_transparent_0".equals(tag)) {
          return new DefaultButtonTransparentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for default_button_transparent is invalid. Received: " + tag);
      }
      case  LAYOUT_DEFAULTSOCIALFEEDTOOLBAR: {
        if ("layout/default_social_feed_toolbar_0".equals(tag)) {
          return new DefaultSocialFeedToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for default_social_feed_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_DEFAULTTEXTINPUT: {
        if ("layout/default_text_input_0".equals(tag)) {
          return new DefaultTextInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for default_text_input is invalid. Received: " + tag);
      }
      case  LAYOUT_DEFAULTTOOLBAR: {
        if ("layout/default_toolbar_0".equals(tag)) {
          return new DefaultToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for default_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_DEFINEHAZARDFRAGMENT: {
        if ("layout/define_hazard_fragment_0".equals(tag)) {
          return new DefineHazardFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for define_hazard_fragment is invalid. Received: " + tag);
      }
      // Internal id 35 lands here, since (35 - 1) / 50 = 0. The constant's name differs from the
      // layout it stands for, but the tag checked is the garraro_alert one, matching the key for
      // that layout in InnerLayoutIdLookup.
      case  LAYOUT_DETECHTALERT: {
        if ("layout/garraro_alert_0".equals(tag)) {
          return new GarraroAlertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for garraro_alert is invalid. Received: " + tag);
      }
      case  LAYOUT_DETECHTIMAGEALERT: {
        if ("layout/garraro_image_alert_0".equals(tag)) {
          return new GarraroImageAlertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for garraro_image_alert is invalid. Received: " + tag);
      }
      case  LAYOUT_DETECHTTEXTINPUTALERT: {
        if ("layout/garraro_text_input_alert_0".equals(tag)) {
          return new GarraroTextInputAlertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for garraro_text_input_alert is invalid. Received: " + tag);
      }
      case  LAYOUT_DIRECTIONSELECTOR: {
        if ("layout/direction_selector_0".equals(tag)) {
          return new DirectionSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for direction_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_DROPPEDPINFRAGMENT: {
        if ("layout/dropped_pin_fragment_0".equals(tag)) {
          return new DroppedPinFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dropped_pin_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DTTEXTINPUT: {
        if ("layout/dt_text_input_0".equals(tag)) {
          return new DtTextInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dt_text_input is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITPROFILEFRAGMENT: {
        if ("layout/edit_profile_fragment_0".equals(tag)) {
          return new EditProfileFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_profile_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FAVORITESEARCHFRAGMENT: {
        if ("layout/favorite_search_fragment_0".equals(tag)) {
          return new FavoriteSearchFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for favorite_search_fragment is invalid. Received: " + tag);
      }
      // favorite_waypoint_item (43) follows the same tag check as the cases before it.
      case  LAYOUT_FAVORITEWAYPOINTITEM: {
        if ("layout/favorite_waypoint_item_0".equals(tag)) {
          return new FavoriteWaypointItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for favorite_waypoint_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTERROUTESFRAGMENT: {
        if ("layout/filter_routes_fragment_0".equals(tag)) {
          return new FilterRoutesFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_routes_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FOLLOWSAFETYTRACKINGFRAGMENT: {
        if ("layout/follow_safety_tracking_fragment_0".equals(tag)) {
          return new FollowSafetyTrackingFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for follow_safety_tracking_fragment is invalid. Received: " + tag);
      }
      // fragment_add_part (46) follows the same tag check as the cases before it.
      case  LAYOUT_FRAGMENTADDPART: {
        if ("layout/fragment_add_part_0".equals(tag)) {
          return new FragmentAddPartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_part is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUTHENTICATION: {
        if ("layout/fragment_authentication_0".equals(tag)) {
          return new FragmentAuthenticationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_authentication is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERMISSIONFLOW: {
        if ("layout/fragment_permission_flow_0".equals(tag)) {
          return new FragmentPermissionFlowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_permission_flow is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLANNEDROUTE: {
        if ("layout/fragment_planned_route_0".equals(tag)) {
          return new FragmentPlannedRouteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_planned_route is invalid. Received: " + tag);
      }
      // Last case of this method, id 50. Any higher id belongs to internalGetViewDataBinding1 or a
      // later method.
      case  LAYOUT_FRAGMENTPLANNEDROUTENEWS: {
        if ("layout/fragment_planned_route_news_0".equals(tag)) {
          return new FragmentPlannedRouteNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_planned_route_news is invalid. Received: " + tag);
      }
    }
    // Reached only for ids with no case in this switch. For the 186 known ids, getDataBinder's
    // block arithmetic keeps that from happening, so a null from here means a case sits in the
    // wrong block or is absent.
    return null;
  }

  /**
   * Handles internal ids 51 to 100 with the same check-then-construct pattern as
   * internalGetViewDataBinding0; only the set of cases differs. Ids outside the range fall through
   * to return null.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Trace for fragment_premium_launch: its resource id maps to 51, (51 - 1) / 50 = 1 sends it
      // here, and the view's tag must read "layout/fragment_premium_launch_0".
      case  LAYOUT_FRAGMENTPREMIUMLAUNCH: {
        if ("layout/fragment_premium_launch_0".equals(tag)) {
          return new FragmentPremiumLaunchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_premium_launch is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTROUTE: {
        if ("layout/fragment_route_0".equals(tag)) {
          return new FragmentRouteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_route is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTROUTELIST: {
        if ("layout/fragment_route_list_0".equals(tag)) {
          return new FragmentRouteListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_route_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTROUTEMAPNEWS: {
        if ("layout/fragment_route_map_news_0".equals(tag)) {
          return new FragmentRouteMapNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_route_map_news is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTROUTEROOT: {
        if ("layout/fragment_route_root_0".equals(tag)) {
          return new FragmentRouteRootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_route_root is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTROUTESROOT: {
        if ("layout/fragment_routes_root_0".equals(tag)) {
          return new FragmentRoutesRootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_routes_root is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGS: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new FragmentSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTART: {
        if ("layout/fragment_start_0".equals(tag)) {
          return new FragmentStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_start is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRACKEDANDPLANNEDROOT: {
        if ("layout/fragment_tracked_and_planned_root_0".equals(tag)) {
          return new FragmentTrackedAndPlannedRootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tracked_and_planned_root is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUPLOADMENUROUTESROOT: {
        if ("layout/fragment_upload_menu_routes_root_0".equals(tag)) {
          return new FragmentUploadMenuRoutesRootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_upload_menu_routes_root is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVEHICLELIST: {
        if ("layout/fragment_vehicle_list_0".equals(tag)) {
          return new FragmentVehicleListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vehicle_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVOICENAVIGATIONNEWS: {
        if ("layout/fragment_voice_navigation_news_0".equals(tag)) {
          return new FragmentVoiceNavigationNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_voice_navigation_news is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEBVIEW: {
        if ("layout/fragment_web_view_0".equals(tag)) {
          return new FragmentWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
      }
      // Example from the middle of the block: friend_button has internal id 64, (64 - 1) / 50 = 1,
      // so getDataBinder calls this method and the switch goes directly to this case.
      case  LAYOUT_FRIENDBUTTON: {
        if ("layout/friend_button_0".equals(tag)) {
          return new FriendButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for friend_button is invalid. Received: " + tag);
      }
      case  LAYOUT_FRIENDPLACEHOLDER: {
        if ("layout/friend_placeholder_0".equals(tag)) {
          return new FriendPlaceholderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for friend_placeholder is invalid. Received: " + tag);
      }
      case  LAYOUT_FRIENDSFRAGMENT: {
        if ("layout/friends_fragment_0".equals(tag)) {
          return new FriendsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for friends_fragment is invalid. Received: " + tag);
      }
      // full_width_compose_fragment (67) and fullscreen_compose_fragment (68) have distinct tags.
      // Each case accepts only its own tag, so a view tagged for one layout throws when handled as
      // the other.
      case  LAYOUT_FULLWIDTHCOMPOSEFRAGMENT: {
        if ("layout/full_width_compose_fragment_0".equals(tag)) {
          return new FullWidthComposeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for full_width_compose_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FULLSCREENCOMPOSEFRAGMENT: {
        if ("layout/fullscreen_compose_fragment_0".equals(tag)) {
          return new FullscreenComposeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fullscreen_compose_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FULLSCREENTEXTINPUTFRAGMENT: {
        if ("layout/fullscreen_text_input_fragment_0".equals(tag)) {
          return new FullscreenTextInputFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fullscreen_text_input_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_GALLERYHEADER: {
        if ("layout/gallery_header_0".equals(tag)) {
          return new GalleryHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gallery_header is invalid. Received: " + tag);
      }
      case  LAYOUT_GALLERYHEADEREMPTYTEXT: {
        if ("layout/gallery_header_emptytext_0".equals(tag)) {
          return new GalleryHeaderEmptytextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gallery_header_emptytext is invalid. Received: " + tag);
      }
      case  LAYOUT_GALLERYPROFILEITEM: {
        if ("layout/gallery_profile_item_0".equals(tag)) {
          return new GalleryProfileItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gallery_profile_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GARAGEADDIMAGEBUTTON: {
        if ("layout/garage_add_image_button_0".equals(tag)) {
          return new GarageAddImageButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for garage_add_image_button is invalid. Received: " + tag);
      }
      case  LAYOUT_GARAGEGALLERYFRAGMENT: {
        if ("layout/garage_gallery_fragment_0".equals(tag)) {
          return new GarageGalleryFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for garage_gallery_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_GARAGEHEADER: {
        if ("layout/garage_header_0".equals(tag)) {
          return new GarageHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for garage_header is invalid. Received: " + tag);
      }
      case  LAYOUT_GARAGEHEADEREMPTYTEXT: {
        if ("layout/garage_header_emptytext_0".equals(tag)) {
          return new GarageHeaderEmptytextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for garage_header_emptytext is invalid. Received: " + tag);
      }
      case  LAYOUT_GPSINDICATOR: {
        if ("layout/gps_indicator_0".equals(tag)) {
          return new GpsIndicatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gps_indicator is invalid. Received: " + tag);
      }
      case  LAYOUT_GPSINFO: {
        if ("layout/gps_info_0".equals(tag)) {
          return new GpsInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gps_info is invalid. Received: " + tag);
      }
      case  LAYOUT_HAZARDBUTTONLISTITEM: {
        if ("layout/hazard_button_list_item_0".equals(tag)) {
          return new HazardButtonListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hazard_button_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HAZARDBUTTONLISTITEMLANDSCAPE: {
        if ("layout/hazard_button_list_item_landscape_0".equals(tag)) {
          return new HazardButtonListItemLandscapeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hazard_button_list_item_landscape is invalid. Received: " + tag);
      }
      case  LAYOUT_HAZARDTYPESETTINGITEM: {
        if ("layout/hazard_type_setting_item_0".equals(tag)) {
          return new HazardTypeSettingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hazard_type_setting_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HAZARDTYPESSETTINGSFRAGMENT: {
        if ("layout/hazard_types_settings_fragment_0".equals(tag)) {
          return new HazardTypesSettingsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hazard_types_settings_fragment is invalid. Received: " + tag);
      }
      // ice_contact_fragment (83) and icecontacts_fragment (86) are separate layouts. The
      // comparison is exact, so each case rejects the other's tag.
      case  LAYOUT_ICECONTACTFRAGMENT: {
        if ("layout/ice_contact_fragment_0".equals(tag)) {
          return new IceContactFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ice_contact_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ICEFORM: {
        if ("layout/ice_form_0".equals(tag)) {
          return new IceFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ice_form is invalid. Received: " + tag);
      }
      case  LAYOUT_ICESETTINGSFRAGMENT: {
        if ("layout/ice_settings_fragment_0".equals(tag)) {
          return new IceSettingsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ice_settings_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ICECONTACTSFRAGMENT: {
        if ("layout/icecontacts_fragment_0".equals(tag)) {
          return new IcecontactsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for icecontacts_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ICEDETAILFRAGMENT: {
        if ("layout/icedetail_fragment_0".equals(tag)) {
          return new IcedetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for icedetail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRIVATEPROFILE: {
        if ("layout/item_private_profile_0".equals(tag)) {
          return new ItemPrivateProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_private_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_LINECHARTLAYOUT: {
        if ("layout/line_chart_layout_0".equals(tag)) {
          return new LineChartLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for line_chart_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LOADINGBUTTON: {
        if ("layout/loading_button_0".equals(tag)) {
          return new LoadingButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for loading_button is invalid. Received: " + tag);
      }
      case  LAYOUT_LOADINGFRAGMENT: {
        if ("layout/loading_fragment_0".equals(tag)) {
          return new LoadingFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for loading_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LOADINGVIEWHOLDER: {
        if ("layout/loading_view_holder_0".equals(tag)) {
          return new LoadingViewHolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for loading_view_holder is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENT: {
        if ("layout/map_fragment_0".equals(tag)) {
          return new MapFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPROOTFRAGMENT: {
        if ("layout/map_root_fragment_0".equals(tag)) {
          return new MapRootFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_root_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPSETTINGSFRAGMENT: {
        if ("layout/map_settings_fragment_0".equals(tag)) {
          return new MapSettingsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_settings_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPTYPESELECTOR: {
        if ("layout/map_type_selector_0".equals(tag)) {
          return new MapTypeSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_type_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPDETAILSCALLOUT: {
        if ("layout/mapdetails_callout_0".equals(tag)) {
          return new MapdetailsCalloutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mapdetails_callout is invalid. Received: " + tag);
      }
      case  LAYOUT_MCFRAGMENT: {
        if ("layout/mc_fragment_0".equals(tag)) {
          return new McFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mc_fragment is invalid. Received: " + tag);
      }
      // Id 99 has the same shape as every other case: one exact tag, then construction.
      case  LAYOUT_MCLAYOUT: {
        if ("layout/mc_layout_0".equals(tag)) {
          return new McLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mc_layout is invalid. Received: " + tag);
      }
      // Id 100, the last case in this block.
      case  LAYOUT_MONTHLYSTATISTICSLISTFRAGMENT: {
        if ("layout/monthly_statistics_list_fragment_0".equals(tag)) {
          return new MonthlyStatisticsListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for monthly_statistics_list_fragment is invalid. Received: " + tag);
      }
    }
    // Falls through for ids outside 51 to 100. getDataBinder does not pass such ids here.
    return null;
  }

  /**
   * Handles internal ids 101 to 150. There is one case per layout, and each accepts a single exact
   * tag.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // navigation_fragment has id 101, and (101 - 1) / 50 = 2 selects this method.
      case  LAYOUT_NAVIGATIONFRAGMENT: {
        if ("layout/navigation_fragment_0".equals(tag)) {
          return new NavigationFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for navigation_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_NAVIGATIONINFOCARD: {
        if ("layout/navigation_info_card_0".equals(tag)) {
          return new NavigationInfoCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for navigation_info_card is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWPREMIUMPRICECARD: {
        if ("layout/new_premium_price_card_0".equals(tag)) {
          return new NewPremiumPriceCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_premium_price_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDINGACTIVITY: {
        if ("layout/onboarding_activity_0".equals(tag)) {
          return new OnboardingActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_PARTINPUTLAYOUT: {
        if ("layout/part_input_layout_0".equals(tag)) {
          return new PartInputLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for part_input_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PARTITEM: {
        if ("layout/part_item_0".equals(tag)) {
          return new PartItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for part_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PARTSHEADER: {
        if ("layout/parts_header_0".equals(tag)) {
          return new PartsHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for parts_header is invalid. Received: " + tag);
      }
      case  LAYOUT_PLACEBOTTOMSHEET: {
        if ("layout/place_bottom_sheet_0".equals(tag)) {
          return new PlaceBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for place_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_PLACEHAZARDFRAGMENT: {
        if ("layout/place_hazard_fragment_0".equals(tag)) {
          return new PlaceHazardFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for place_hazard_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PLANROUTEFRAGMENT: {
        if ("layout/plan_route_fragment_0".equals(tag)) {
          return new PlanRouteFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for plan_route_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PLANROUTEMAPFRAGMENT: {
        if ("layout/plan_route_map_fragment_0".equals(tag)) {
          return new PlanRouteMapFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for plan_route_map_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PLANNEDROUTEDETAILFRAGMENT: {
        if ("layout/planned_route_detail_fragment_0".equals(tag)) {
          return new PlannedRouteDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for planned_route_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PREMIUMINFOFRAGMENT: {
        if ("layout/premium_info_fragment_0".equals(tag)) {
          return new PremiumInfoFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for premium_info_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PREMIUMLIMITEDOFFERFRAGMENT: {
        if ("layout/premium_limited_offer_fragment_0".equals(tag)) {
          return new PremiumLimitedOfferFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for premium_limited_offer_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PREMIUMPOPUPFRAGMENT: {
        if ("layout/premium_popup_fragment_0".equals(tag)) {
          return new PremiumPopupFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for premium_popup_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PREMIUMUNSUBITEMS: {
        if ("layout/premium_unsub_items_0".equals(tag)) {
          return new PremiumUnsubItemsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for premium_unsub_items is invalid. Received: " + tag);
      }
      case  LAYOUT_PREMIUMUNSUBSCRIBE: {
        if ("layout/premium_unsubscribe_0".equals(tag)) {
          return new PremiumUnsubscribeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for premium_unsubscribe is invalid. Received: " + tag);
      }
      case  LAYOUT_PREVIEWROUTEFRAGMENT: {
        if ("layout/preview_route_fragment_0".equals(tag)) {
          return new PreviewRouteFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for preview_route_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PRIVATEPROFILEFRAGMENT: {
        if ("layout/private_profile_fragment_0".equals(tag)) {
          return new PrivateProfileFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for private_profile_fragment is invalid. Received: " + tag);
      }
      // profile_fragment (120) and profile_fragment_old (121) each have their own tag. The "_0"
      // suffix comes after the full name, so the tags are "layout/profile_fragment_0" and
      // "layout/profile_fragment_old_0".
      case  LAYOUT_PROFILEFRAGMENT: {
        if ("layout/profile_fragment_0".equals(tag)) {
          return new ProfileFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEFRAGMENTOLD: {
        if ("layout/profile_fragment_old_0".equals(tag)) {
          return new ProfileFragmentOldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_fragment_old is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEFRIENDLIST: {
        if ("layout/profile_friend_list_0".equals(tag)) {
          return new ProfileFriendListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_friend_list is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEIMAGEFRAGMENT: {
        if ("layout/profile_image_fragment_0".equals(tag)) {
          return new ProfileImageFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_image_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEROOTFRAGMENT: {
        if ("layout/profile_root_fragment_0".equals(tag)) {
          return new ProfileRootFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_root_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_RATINGLAYOUT: {
        if ("layout/rating_layout_0".equals(tag)) {
          return new RatingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rating_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_RECENTERBUTTON: {
        if ("layout/recenter_button_0".equals(tag)) {
          return new RecenterButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recenter_button is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEW: {
        if ("layout/recycler_view_0".equals(tag)) {
          return new RecyclerViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_view is invalid. Received: " + tag);
      }
      // The six road_type_selector layouts (ids 128 to 133) each need their own exact tag. A view
      // whose tag belongs to a sibling variant fails this comparison and throws.
      case  LAYOUT_ROADTYPESELECTOR: {
        if ("layout/road_type_selector_0".equals(tag)) {
          return new RoadTypeSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for road_type_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_ROADTYPESELECTORCURVYONLY: {
        if ("layout/road_type_selector_curvy_only_0".equals(tag)) {
          return new RoadTypeSelectorCurvyOnlyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for road_type_selector_curvy_only is invalid. Received: " + tag);
      }
      case  LAYOUT_ROADTYPESELECTORFIXEDWIDTH: {
        if ("layout/road_type_selector_fixed_width_0".equals(tag)) {
          return new RoadTypeSelectorFixedWidthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for road_type_selector_fixed_width is invalid. Received: " + tag);
      }
      case  LAYOUT_ROADTYPESELECTORFIXEDWIDTHCURVYONLY: {
        if ("layout/road_type_selector_fixed_width_curvy_only_0".equals(tag)) {
          return new RoadTypeSelectorFixedWidthCurvyOnlyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for road_type_selector_fixed_width_curvy_only is invalid. Received: " + tag);
      }
      case  LAYOUT_ROADTYPESELECTORLANDSCAPE: {
        if ("layout/road_type_selector_landscape_0".equals(tag)) {
          return new RoadTypeSelectorLandscapeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for road_type_selector_landscape is invalid. Received: " + tag);
      }
      case  LAYOUT_ROADTYPESELECTORLANDSCAPECURVYONLY: {
        if ("layout/road_type_selector_landscape_curvy_only_0".equals(tag)) {
          return new RoadTypeSelectorLandscapeCurvyOnlyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for road_type_selector_landscape_curvy_only is invalid. Received: " + tag);
      }
      case  LAYOUT_ROUNDTRIPGENERATOR: {
        if ("layout/round_trip_generator_0".equals(tag)) {
          return new RoundTripGeneratorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for round_trip_generator is invalid. Received: " + tag);
      }
      case  LAYOUT_ROUNDEDCORNERIMAGE: {
        if ("layout/rounded_corner_image_0".equals(tag)) {
          return new RoundedCornerImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rounded_corner_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ROUTEDETAILBOTTOM: {
        if ("layout/route_detail_bottom_0".equals(tag)) {
          return new RouteDetailBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for route_detail_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_ROUTEDETAILFRAGMENT: {
        if ("layout/route_detail_fragment_0".equals(tag)) {
          return new RouteDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for route_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ROUTEIMAGEPREVIEW: {
        if ("layout/route_image_preview_0".equals(tag)) {
          return new RouteImagePreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for route_image_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ROUTEMAPDETAILFRAGMENT: {
        if ("layout/route_map_detail_fragment_0".equals(tag)) {
          return new RouteMapDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for route_map_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ROUTEPLACEHOLDER: {
        if ("layout/route_placeholder_0".equals(tag)) {
          return new RoutePlaceholderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for route_placeholder is invalid. Received: " + tag);
      }
      case  LAYOUT_ROUTESETTINGSBOTTOMSHEET: {
        if ("layout/route_settings_bottom_sheet_0".equals(tag)) {
          return new RouteSettingsBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for route_settings_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_ROUTEUPLOADITEM: {
        if ("layout/route_upload_item_0".equals(tag)) {
          return new RouteUploadItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for route_upload_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ROUTESFRAGMENT: {
        if ("layout/routes_fragment_0".equals(tag)) {
          return new RoutesFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for routes_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SAFETYTRACKINGFRAGMENT: {
        if ("layout/safety_tracking_fragment_0".equals(tag)) {
          return new SafetyTrackingFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for safety_tracking_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SAFETYTRACKINGINFOFRAGMENT: {
        if ("layout/safety_tracking_info_fragment_0".equals(tag)) {
          return new SafetyTrackingInfoFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for safety_tracking_info_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHPLACEFRAGMENT: {
        if ("layout/search_place_fragment_0".equals(tag)) {
          return new SearchPlaceFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_place_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SECONDARYBUTTON: {
        if ("layout/secondary_button_0".equals(tag)) {
          return new SecondaryButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for secondary_button is invalid. Received: " + tag);
      }
      case  LAYOUT_SEGMENTBOTTOMSHEET: {
        if ("layout/segment_bottom_sheet_0".equals(tag)) {
          return new SegmentBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for segment_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTHAZARDBOTTOMSHEET: {
        if ("layout/select_hazard_bottom_sheet_0".equals(tag)) {
          return new SelectHazardBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for select_hazard_bottom_sheet is invalid. Received: " + tag);
      }
      // Id 150, the last case of this block.
      case  LAYOUT_SELECTWAYPOINTBOTTOMSHEET: {
        if ("layout/select_waypoint_bottom_sheet_0".equals(tag)) {
          return new SelectWaypointBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for select_waypoint_bottom_sheet is invalid. Received: " + tag);
      }
    }
    // Falls through for ids outside 101 to 150.
    return null;
  }

  /**
   * Handles internal ids 151 to 186, the final 36 layouts. Ids 187 to 200 would also be routed
   * here by the block arithmetic; having no case, they would return null.
   */
  private ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // settings_activity, id 151, reaches this method because (151 - 1) / 50 = 3.
      case  LAYOUT_SETTINGSACTIVITY: {
        if ("layout/settings_activity_0".equals(tag)) {
          return new SettingsActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SHAREBOTTOMSHEET: {
        if ("layout/share_bottom_sheet_0".equals(tag)) {
          return new ShareBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_SHARELISTITEM: {
        if ("layout/share_list_item_0".equals(tag)) {
          return new ShareListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SHAREROUTEFRAGMENT: {
        if ("layout/share_route_fragment_0".equals(tag)) {
          return new ShareRouteFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_route_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SHARETOFRIENDSFRAGMENT: {
        if ("layout/share_to_friends_fragment_0".equals(tag)) {
          return new ShareToFriendsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_to_friends_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALFEEDCOMMENTSFRAGMENT: {
        if ("layout/social_feed_comments_fragment_0".equals(tag)) {
          return new SocialFeedCommentsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_feed_comments_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALFEEDCREATEPOSTFRAGMENT: {
        if ("layout/social_feed_create_post_fragment_0".equals(tag)) {
          return new SocialFeedCreatePostFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_feed_create_post_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALFEEDFRAGMENT: {
        if ("layout/social_feed_fragment_0".equals(tag)) {
          return new SocialFeedFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_feed_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALFEEDLIKESFRAGMENT: {
        if ("layout/social_feed_likes_fragment_0".equals(tag)) {
          return new SocialFeedLikesFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_feed_likes_fragment is invalid. Received: " + tag);
      }
      // social_feed_list (160) and social_feed_list_error_state (161) differ only by a suffix. The
      // full-string comparison keeps their tags apart.
      case  LAYOUT_SOCIALFEEDLIST: {
        if ("layout/social_feed_list_0".equals(tag)) {
          return new SocialFeedListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_feed_list is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALFEEDLISTERRORSTATE: {
        if ("layout/social_feed_list_error_state_0".equals(tag)) {
          return new SocialFeedListErrorStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_feed_list_error_state is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALFEEDPOSTDETAILFRAGMENT: {
        if ("layout/social_feed_post_detail_fragment_0".equals(tag)) {
          return new SocialFeedPostDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_feed_post_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALFEEDREPORTFRAGMENT: {
        if ("layout/social_feed_report_fragment_0".equals(tag)) {
          return new SocialFeedReportFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_feed_report_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SPEEDOMETER: {
        if ("layout/speedometer_0".equals(tag)) {
          return new SpeedometerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for speedometer is invalid. Received: " + tag);
      }
      case  LAYOUT_STATISTICSITEM: {
        if ("layout/statistics_item_0".equals(tag)) {
          return new StatisticsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for statistics_item is invalid. Received: " + tag);
      }
      case  LAYOUT_STATISTICSLISTFRAGMENT: {
        if ("layout/statistics_list_fragment_0".equals(tag)) {
          return new StatisticsListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for statistics_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBSCRIPTIONCARD: {
        if ("layout/subscription_card_0".equals(tag)) {
          return new SubscriptionCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for subscription_card is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBSCRIPTIONFRAGMENT: {
        if ("layout/subscription_fragment_0".equals(tag)) {
          return new SubscriptionFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for subscription_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBSCRIPTIONPLANCARD: {
        if ("layout/subscription_plan_card_0".equals(tag)) {
          return new SubscriptionPlanCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for subscription_plan_card is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBSCRIPTIONSALEFRAGMENT: {
        if ("layout/subscription_sale_fragment_0".equals(tag)) {
          return new SubscriptionSaleFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for subscription_sale_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBSCRIPTIONTOGGLEBUTTON: {
        if ("layout/subscription_toggle_button_0".equals(tag)) {
          return new SubscriptionToggleButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for subscription_toggle_button is invalid. Received: " + tag);
      }
      case  LAYOUT_SWITCHSETTING: {
        if ("layout/switch_setting_0".equals(tag)) {
          return new SwitchSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for switch_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_TEXTANDRADIOBUTTONITEM: {
        if ("layout/text_and_radio_button_item_0".equals(tag)) {
          return new TextAndRadioButtonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for text_and_radio_button_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TEXTANDXBUTTONITEM: {
        if ("layout/text_and_x_button_item_0".equals(tag)) {
          return new TextAndXButtonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for text_and_x_button_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TEXTCOLUMN: {
        if ("layout/text_column_0".equals(tag)) {
          return new TextColumnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for text_column is invalid. Received: " + tag);
      }
      case  LAYOUT_TEXTCOLUMNRIDEINFO: {
        if ("layout/text_column_ride_info_0".equals(tag)) {
          return new TextColumnRideInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for text_column_ride_info is invalid. Received: " + tag);
      }
      case  LAYOUT_TEXTWITHICONHORIZONTAL: {
        if ("layout/text_with_icon_horizontal_0".equals(tag)) {
          return new TextWithIconHorizontalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for text_with_icon_horizontal is invalid. Received: " + tag);
      }
      case  LAYOUT_TWOHORIZONTALBUTTONS: {
        if ("layout/two_horizontal_buttons_0".equals(tag)) {
          return new TwoHorizontalButtonsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for two_horizontal_buttons is invalid. Received: " + tag);
      }
      case  LAYOUT_TWOVERTICALBUTTONS: {
        if ("layout/two_vertical_buttons_0".equals(tag)) {
          return new TwoVerticalButtonsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for two_vertical_buttons is invalid. Received: " + tag);
      }
      case  LAYOUT_UNDERLINEDTEXTCOLUMN: {
        if ("layout/underlined_text_column_0".equals(tag)) {
          return new UnderlinedTextColumnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for underlined_text_column is invalid. Received: " + tag);
      }
      case  LAYOUT_USERCHECKMARKITEM: {
        if ("layout/user_checkmark_item_0".equals(tag)) {
          return new UserCheckmarkItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_checkmark_item is invalid. Received: " + tag);
      }
      case  LAYOUT_USERITEM: {
        if ("layout/user_item_0".equals(tag)) {
          return new UserItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_item is invalid. Received: " + tag);
      }
      case  LAYOUT_USERROWITEM: {
        if ("layout/user_row_item_0".equals(tag)) {
          return new UserRowItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_row_item is invalid. Received: " + tag);
      }
      case  LAYOUT_USERSLISTFRAGMENT: {
        if ("layout/users_list_fragment_0".equals(tag)) {
          return new UsersListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for users_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_VEHICLEITEM: {
        if ("layout/vehicle_item_0".equals(tag)) {
          return new VehicleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vehicle_item is invalid. Received: " + tag);
      }
      // vehicle_list_fragment has the top id, 186, and (186 - 1) / 50 = 3 keeps it in this method.
      case  LAYOUT_VEHICLELISTFRAGMENT: {
        if ("layout/vehicle_list_fragment_0".equals(tag)) {
          return new VehicleListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vehicle_list_fragment is invalid. Received: " + tag);
      }
    }
    // Falls through for ids outside 151 to 186.
    return null;
  }

  /**
   * Handles a single root view by three lookups: resource id to internal id, internal id to block,
   * block to case. Returns null when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP. Throws
   * RuntimeException when a known layout's view has no tag, and IllegalArgumentException, from the
   * block method, when the tag does not match. Otherwise it returns a new binding. The view must
   * be non-null whenever the layout is known, since getTag is called on it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id comes back as 0 from SparseIntArray.get rather than as an exception.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values are real internal ids. A 0 skips straight to the final return null, so
    // the view is not inspected for layouts this mapper does not own.
    if (internalId > 0) {
      // The tag is read once here and passed down, so the block method compares against this same
      // object.
      Object tag = view.getTag();
      // A view from a known layout that carries no tag is reported with a plain RuntimeException.
      // The IllegalArgumentException in the block methods is for a wrong tag.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 per lookup method
      switch ((internalId - 1) / 50) {
        // Integer division groups the ids: 1 to 50 give 0, 51 to 100 give 1, 101 to 150 give 2,
        // and 151 to 186 give 3. For example, garage_add_image_button is 73, so 72 / 50 = 1 and it
        // goes to internalGetViewDataBinding1.
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        // Ids 51 to 100.
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
        // Ids 101 to 150.
        case 2: {
          return internalGetViewDataBinding2(component, view, internalId, tag);
        }
        // Ids 151 to 186.
        case 3: {
          return internalGetViewDataBinding3(component, view, internalId, tag);
        }
      }
    }
    // Reached for unknown layout ids. It is also reached for any block number other than 0 to 3,
    // which the 186 ids in the table cannot produce.
    return null;
  }

  /**
   * Overload for a root given as an array of views. For a known layout it requires the first view
   * to carry a tag and throws RuntimeException if it does not. No layout is dispatched from here,
   * so every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-to-internal-id translation as the single-view overload; 0 means the layout is
    // not handled here.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (internalId > 0) {
      // Only the first view's tag is read. views[0] must be non-null for a known layout, since
      // getTag is called on it.
      Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned whether or not the layout is known, provided the tag check above passed.
    return null;
  }

  /**
   * Looks up a tag string such as "layout/friend_button_0" in InnerLayoutIdLookup and returns the
   * R.layout id recorded for it. Returns 0 for a null tag or for a tag not in the map, so callers
   * get 0 rather than an exception for tags this mapper does not know.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is answered before InnerLayoutIdLookup is touched, so a null tag does not cause that
    // class's table to be built.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys initializes that nested class, which fills all
    // 186 entries once. Later calls only read the map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map holds boxed Integers. The null check avoids an unboxing NullPointerException for
    // unknown tags and returns 0 for them instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a numeric binding variable id in InnerBrLookup and returns its name. Ids 0 to 84 have
   * entries. Any other id yields null from SparseArray.get, and this method returns that null
   * unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initializes InnerBrLookup and fills its 85 entries.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers this one depends on. Each call builds a new, mutable, single-element list
   * holding a new instance of the androidx base adapters mapper; nothing is shared between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table for convertBrIdToString in its own nested class. By Java's class
   * initialization rules, the static block below runs only when sKeys is first accessed, not when
   * DataBinderMapperImpl itself is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 85 matches the entries 0 through 84 put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(85);

    static {
      // Id 0 is "_all", so convertBrIdToString(0) returns that string instead of null.
      sKeys.put(0, "_all");
      // Names are stored and returned exactly as written, capital letters included. The lookup is
      // by integer key only, so letter case plays no part in finding an entry.
      sKeys.put(1, "StatisticsItem");
      sKeys.put(2, "actionDisabled");
      sKeys.put(3, "actionIcon");
      sKeys.put(4, "actionText");
      sKeys.put(5, "active");
      sKeys.put(6, "addText");
      sKeys.put(7, "address");
      sKeys.put(8, "alert");
      sKeys.put(9, "alertData");
      sKeys.put(10, "backgroundColor");
      sKeys.put(11, "backgroundDrawable");
      sKeys.put(12, "backgroundTintColorResource");
      sKeys.put(13, "bottomText");
      sKeys.put(14, "buttonText");
      sKeys.put(15, "checked");
      sKeys.put(16, "darkOnly");
      sKeys.put(17, "data");
      sKeys.put(18, "date");
      sKeys.put(19, "description");
      sKeys.put(20, "direction");
      sKeys.put(21, "disabled");
      sKeys.put(22, "enabled");
      sKeys.put(23, "friend");
      sKeys.put(24, "friendStatus");
      sKeys.put(25, "hideAction");
      sKeys.put(26, "hideBackButton");
      sKeys.put(27, "hideBottomSeparator");
      sKeys.put(28, "hideToolbar");
      sKeys.put(29, "iceContact");
      sKeys.put(30, "iconDrawable");
      sKeys.put(31, "iconsOnly");
      sKeys.put(32, "image");
      sKeys.put(33, "isLandscape");
      sKeys.put(34, "isLight");
      sKeys.put(35, "isLoading");
      sKeys.put(36, "isModal");
      sKeys.put(37, "isPlannedRoute");
      sKeys.put(38, "isPremium");
      sKeys.put(39, "isPrivate");
      sKeys.put(40, "isSelected");
      sKeys.put(41, "level");
      sKeys.put(42, "listType");
      sKeys.put(43, "loading");
      sKeys.put(44, "mapType");
      sKeys.put(45, "name");
      sKeys.put(46, "offer");
      sKeys.put(47, "onAddClick");
      sKeys.put(48, "onAddImageClick");
      sKeys.put(49, "onCLick");
      sKeys.put(50, "onCheckedChangedListener");
      sKeys.put(51, "onClick");
      sKeys.put(52, "onClickAction");
      sKeys.put(53, "onClickBack");
      sKeys.put(54, "onLeft");
      sKeys.put(55, "onRight");
      sKeys.put(56, "orientation");
      sKeys.put(57, "part");
      sKeys.put(58, "phoneNumber");
      sKeys.put(59, "placeholder");
      sKeys.put(60, "plannedRouteDistance");
      sKeys.put(61, "plannedRouteDuration");
      sKeys.put(62, "prioritizedSaleOffer");
      sKeys.put(63, "privatePost");
      sKeys.put(64, "query");
      sKeys.put(65, "roadType");
      sKeys.put(66, "segment");
      sKeys.put(67, "showLink");
      sKeys.put(68, "showLinkImage");
      sKeys.put(69, "showLinkSkeleton");
      sKeys.put(70, "showMedia");
      sKeys.put(71, "smallFont");
      sKeys.put(72, "state");
      sKeys.put(73, "textColorResource");
      sKeys.put(74, "time");
      sKeys.put(75, "timeUnitText");
      sKeys.put(76, "title");
      sKeys.put(77, "topText");
      sKeys.put(78, "topTextFirst");
      sKeys.put(79, "topTextSecond");
      sKeys.put(80, "type");
      sKeys.put(81, "value");
      sKeys.put(82, "vehicle");
      sKeys.put(83, "viewModel");
      // Last entry, id 84. Ids above it return null from convertBrIdToString.
      sKeys.put(84, "withElevation");
    }
  }

  /**
   * Backs getLayoutId by mapping each accepted tag string to its R.layout id. The keys are the
   * same strings the dispatch cases compare against. So a tag accepted by a case maps back to the
   * layout id whose internal id leads to that case.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested 186 up to a table of 256 buckets with a resize threshold of 192
     * at the default 0.75 load factor. The 186 puts below therefore fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(186);

    static {
      // Keys are full tag strings, with the "layout/" prefix and the "_0" suffix. getLayoutId
      // neither trims nor adds anything, so "activity_feed_fragment" alone returns 0.
      sKeys.put("layout/activity_feed_fragment_0", se.talrolor.garraro.R.layout.activity_feed_fragment);
      sKeys.put("layout/activity_login_0", se.talrolor.garraro.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", se.talrolor.garraro.R.layout.activity_main);
      sKeys.put("layout/activity_onboarding_0", se.talrolor.garraro.R.layout.activity_onboarding);
      sKeys.put("layout/add_contact_item_0", se.talrolor.garraro.R.layout.add_contact_item);
      sKeys.put("layout/add_friend_item_0", se.talrolor.garraro.R.layout.add_friend_item);
      sKeys.put("layout/add_ice_fragment_0", se.talrolor.garraro.R.layout.add_ice_fragment);
      sKeys.put("layout/add_item_box_0", se.talrolor.garraro.R.layout.add_item_box);
      sKeys.put("layout/add_waypoint_bottom_sheet_0", se.talrolor.garraro.R.layout.add_waypoint_bottom_sheet);
      sKeys.put("layout/alarm_canceled_fragment_0", se.talrolor.garraro.R.layout.alarm_canceled_fragment);
      sKeys.put("layout/alarm_fragment_0", se.talrolor.garraro.R.layout.alarm_fragment);
      sKeys.put("layout/alarm_info_0", se.talrolor.garraro.R.layout.alarm_info);
      sKeys.put("layout/alarm_triggered_fragment_0", se.talrolor.garraro.R.layout.alarm_triggered_fragment);
      sKeys.put("layout/alert_dialog_with_edittext_0", se.talrolor.garraro.R.layout.alert_dialog_with_edittext);
      sKeys.put("layout/all_users_fragment_0", se.talrolor.garraro.R.layout.all_users_fragment);
      sKeys.put("layout/all_users_placeholder_0", se.talrolor.garraro.R.layout.all_users_placeholder);
      sKeys.put("layout/battery_indicator_0", se.talrolor.garraro.R.layout.battery_indicator);
      sKeys.put("layout/button_bottom_add_pages_0", se.talrolor.garraro.R.layout.button_bottom_add_pages);
      sKeys.put("layout/button_with_icon_0", se.talrolor.garraro.R.layout.button_with_icon);
      sKeys.put("layout/cancel_alarm_reason_item_0", se.talrolor.garraro.R.layout.cancel_alarm_reason_item);
      sKeys.put("layout/category_part_bottom_sheet_option_item_0", se.talrolor.garraro.R.layout.category_part_bottom_sheet_option_item);
      sKeys.put("layout/chat_fragment_0", se.talrolor.garraro.R.layout.chat_fragment);
      sKeys.put("layout/comment_input_bar_0", se.talrolor.garraro.R.layout.comment_input_bar);
      sKeys.put("layout/customizable_text_with_icon_horizontal_0", se.talrolor.garraro.R.layout.customizable_text_with_icon_horizontal);
      sKeys.put("layout/deals_fragment_0", se.talrolor.garraro.R.layout.deals_fragment);
      sKeys.put("layout/default_auto_complete_input_0", se.talrolor.garraro.R.layout.default_auto_complete_input);
      sKeys.put("layout/default_button_0", se.talrolor.garraro.R.layout.default_button);
      sKeys.put("layout/default_button_new_0", se.talrolor.garraro.R.layout.default_button_new);
      sKeys.put("layout/default_button_new_2_0", se.talrolor.garraro.R.layout.default_button_new_2);
      sKeys.put("layout/default_button_transparent_0", se.talrolor.garraro.R.layout.default_button_transparent);
      sKeys.put("layout/default_social_feed_toolbar_0", se.talrolor.garraro.R.layout.default_social_feed_toolbar);
      sKeys.put("layout/default_text_input_0", se.talrolor.garraro.R.layout.default_text_input);
      sKeys.put("layout/default_toolbar_0", se.talrolor.garraro.R.layout.default_toolbar);
      sKeys.put("layout/define_hazard_fragment_0", se.talrolor.garraro.R.layout.define_hazard_fragment);
      // The garraro_alert tag maps to R.layout.garraro_alert. The internal constant for this
      // layout is LAYOUT_DETECHTALERT.
      sKeys.put("layout/garraro_alert_0", se.talrolor.garraro.R.layout.garraro_alert);
      sKeys.put("layout/garraro_image_alert_0", se.talrolor.garraro.R.layout.garraro_image_alert);
      sKeys.put("layout/garraro_text_input_alert_0", se.talrolor.garraro.R.layout.garraro_text_input_alert);
      sKeys.put("layout/direction_selector_0", se.talrolor.garraro.R.layout.direction_selector);
      sKeys.put("layout/dropped_pin_fragment_0", se.talrolor.garraro.R.layout.dropped_pin_fragment);
      sKeys.put("layout/dt_text_input_0", se.talrolor.garraro.R.layout.dt_text_input);
      sKeys.put("layout/edit_profile_fragment_0", se.talrolor.garraro.R.layout.edit_profile_fragment);
      sKeys.put("layout/favorite_search_fragment_0", se.talrolor.garraro.R.layout.favorite_search_fragment);
      sKeys.put("layout/favorite_waypoint_item_0", se.talrolor.garraro.R.layout.favorite_waypoint_item);
      sKeys.put("layout/filter_routes_fragment_0", se.talrolor.garraro.R.layout.filter_routes_fragment);
      sKeys.put("layout/follow_safety_tracking_fragment_0", se.talrolor.garraro.R.layout.follow_safety_tracking_fragment);
      sKeys.put("layout/fragment_add_part_0", se.talrolor.garraro.R.layout.fragment_add_part);
      sKeys.put("layout/fragment_authentication_0", se.talrolor.garraro.R.layout.fragment_authentication);
      sKeys.put("layout/fragment_permission_flow_0", se.talrolor.garraro.R.layout.fragment_permission_flow);
      sKeys.put("layout/fragment_planned_route_0", se.talrolor.garraro.R.layout.fragment_planned_route);
      sKeys.put("layout/fragment_planned_route_news_0", se.talrolor.garraro.R.layout.fragment_planned_route_news);
      sKeys.put("layout/fragment_premium_launch_0", se.talrolor.garraro.R.layout.fragment_premium_launch);
      sKeys.put("layout/fragment_route_0", se.talrolor.garraro.R.layout.fragment_route);
      sKeys.put("layout/fragment_route_list_0", se.talrolor.garraro.R.layout.fragment_route_list);
      sKeys.put("layout/fragment_route_map_news_0", se.talrolor.garraro.R.layout.fragment_route_map_news);
      sKeys.put("layout/fragment_route_root_0", se.talrolor.garraro.R.layout.fragment_route_root);
      sKeys.put("layout/fragment_routes_root_0", se.talrolor.garraro.R.layout.fragment_routes_root);
      sKeys.put("layout/fragment_settings_0", se.talrolor.garraro.R.layout.fragment_settings);
      sKeys.put("layout/fragment_start_0", se.talrolor.garraro.R.layout.fragment_start);
      sKeys.put("layout/fragment_tracked_and_planned_root_0", se.talrolor.garraro.R.layout.fragment_tracked_and_planned_root);
      sKeys.put("layout/fragment_upload_menu_routes_root_0", se.talrolor.garraro.R.layout.fragment_upload_menu_routes_root);
      sKeys.put("layout/fragment_vehicle_list_0", se.talrolor.garraro.R.layout.fragment_vehicle_list);
      sKeys.put("layout/fragment_voice_navigation_news_0", se.talrolor.garraro.R.layout.fragment_voice_navigation_news);
      sKeys.put("layout/fragment_web_view_0", se.talrolor.garraro.R.layout.fragment_web_view);
      sKeys.put("layout/friend_button_0", se.talrolor.garraro.R.layout.friend_button);
      sKeys.put("layout/friend_placeholder_0", se.talrolor.garraro.R.layout.friend_placeholder);
      sKeys.put("layout/friends_fragment_0", se.talrolor.garraro.R.layout.friends_fragment);
      sKeys.put("layout/full_width_compose_fragment_0", se.talrolor.garraro.R.layout.full_width_compose_fragment);
      sKeys.put("layout/fullscreen_compose_fragment_0", se.talrolor.garraro.R.layout.fullscreen_compose_fragment);
      sKeys.put("layout/fullscreen_text_input_fragment_0", se.talrolor.garraro.R.layout.fullscreen_text_input_fragment);
      sKeys.put("layout/gallery_header_0", se.talrolor.garraro.R.layout.gallery_header);
      sKeys.put("layout/gallery_header_emptytext_0", se.talrolor.garraro.R.layout.gallery_header_emptytext);
      sKeys.put("layout/gallery_profile_item_0", se.talrolor.garraro.R.layout.gallery_profile_item);
      sKeys.put("layout/garage_add_image_button_0", se.talrolor.garraro.R.layout.garage_add_image_button);
      sKeys.put("layout/garage_gallery_fragment_0", se.talrolor.garraro.R.layout.garage_gallery_fragment);
      sKeys.put("layout/garage_header_0", se.talrolor.garraro.R.layout.garage_header);
      sKeys.put("layout/garage_header_emptytext_0", se.talrolor.garraro.R.layout.garage_header_emptytext);
      sKeys.put("layout/gps_indicator_0", se.talrolor.garraro.R.layout.gps_indicator);
      sKeys.put("layout/gps_info_0", se.talrolor.garraro.R.layout.gps_info);
      sKeys.put("layout/hazard_button_list_item_0", se.talrolor.garraro.R.layout.hazard_button_list_item);
      sKeys.put("layout/hazard_button_list_item_landscape_0", se.talrolor.garraro.R.layout.hazard_button_list_item_landscape);
      sKeys.put("layout/hazard_type_setting_item_0", se.talrolor.garraro.R.layout.hazard_type_setting_item);
      sKeys.put("layout/hazard_types_settings_fragment_0", se.talrolor.garraro.R.layout.hazard_types_settings_fragment);
      sKeys.put("layout/ice_contact_fragment_0", se.talrolor.garraro.R.layout.ice_contact_fragment);
      sKeys.put("layout/ice_form_0", se.talrolor.garraro.R.layout.ice_form);
      sKeys.put("layout/ice_settings_fragment_0", se.talrolor.garraro.R.layout.ice_settings_fragment);
      sKeys.put("layout/icecontacts_fragment_0", se.talrolor.garraro.R.layout.icecontacts_fragment);
      sKeys.put("layout/icedetail_fragment_0", se.talrolor.garraro.R.layout.icedetail_fragment);
      sKeys.put("layout/item_private_profile_0", se.talrolor.garraro.R.layout.item_private_profile);
      sKeys.put("layout/line_chart_layout_0", se.talrolor.garraro.R.layout.line_chart_layout);
      sKeys.put("layout/loading_button_0", se.talrolor.garraro.R.layout.loading_button);
      sKeys.put("layout/loading_fragment_0", se.talrolor.garraro.R.layout.loading_fragment);
      sKeys.put("layout/loading_view_holder_0", se.talrolor.garraro.R.layout.loading_view_holder);
      sKeys.put("layout/map_fragment_0", se.talrolor.garraro.R.layout.map_fragment);
      sKeys.put("layout/map_root_fragment_0", se.talrolor.garraro.R.layout.map_root_fragment);
      sKeys.put("layout/map_settings_fragment_0", se.talrolor.garraro.R.layout.map_settings_fragment);
      sKeys.put("layout/map_type_selector_0", se.talrolor.garraro.R.layout.map_type_selector);
      sKeys.put("layout/mapdetails_callout_0", se.talrolor.garraro.R.layout.mapdetails_callout);
      sKeys.put("layout/mc_fragment_0", se.talrolor.garraro.R.layout.mc_fragment);
      sKeys.put("layout/mc_layout_0", se.talrolor.garraro.R.layout.mc_layout);
      sKeys.put("layout/monthly_statistics_list_fragment_0", se.talrolor.garraro.R.layout.monthly_statistics_list_fragment);
      sKeys.put("layout/navigation_fragment_0", se.talrolor.garraro.R.layout.navigation_fragment);
      sKeys.put("layout/navigation_info_card_0", se.talrolor.garraro.R.layout.navigation_info_card);
      sKeys.put("layout/new_premium_price_card_0", se.talrolor.garraro.R.layout.new_premium_price_card);
      sKeys.put("layout/onboarding_activity_0", se.talrolor.garraro.R.layout.onboarding_activity);
      sKeys.put("layout/part_input_layout_0", se.talrolor.garraro.R.layout.part_input_layout);
      sKeys.put("layout/part_item_0", se.talrolor.garraro.R.layout.part_item);
      sKeys.put("layout/parts_header_0", se.talrolor.garraro.R.layout.parts_header);
      sKeys.put("layout/place_bottom_sheet_0", se.talrolor.garraro.R.layout.place_bottom_sheet);
      sKeys.put("layout/place_hazard_fragment_0", se.talrolor.garraro.R.layout.place_hazard_fragment);
      sKeys.put("layout/plan_route_fragment_0", se.talrolor.garraro.R.layout.plan_route_fragment);
      sKeys.put("layout/plan_route_map_fragment_0", se.talrolor.garraro.R.layout.plan_route_map_fragment);
      sKeys.put("layout/planned_route_detail_fragment_0", se.talrolor.garraro.R.layout.planned_route_detail_fragment);
      sKeys.put("layout/premium_info_fragment_0", se.talrolor.garraro.R.layout.premium_info_fragment);
      sKeys.put("layout/premium_limited_offer_fragment_0", se.talrolor.garraro.R.layout.premium_limited_offer_fragment);
      sKeys.put("layout/premium_popup_fragment_0", se.talrolor.garraro.R.layout.premium_popup_fragment);
      sKeys.put("layout/premium_unsub_items_0", se.talrolor.garraro.R.layout.premium_unsub_items);
      sKeys.put("layout/premium_unsubscribe_0", se.talrolor.garraro.R.layout.premium_unsubscribe);
      sKeys.put("layout/preview_route_fragment_0", se.talrolor.garraro.R.layout.preview_route_fragment);
      sKeys.put("layout/private_profile_fragment_0", se.talrolor.garraro.R.layout.private_profile_fragment);
      sKeys.put("layout/profile_fragment_0", se.talrolor.garraro.R.layout.profile_fragment);
      sKeys.put("layout/profile_fragment_old_0", se.talrolor.garraro.R.layout.profile_fragment_old);
      sKeys.put("layout/profile_friend_list_0", se.talrolor.garraro.R.layout.profile_friend_list);
      sKeys.put("layout/profile_image_fragment_0", se.talrolor.garraro.R.layout.profile_image_fragment);
      sKeys.put("layout/profile_root_fragment_0", se.talrolor.garraro.R.layout.profile_root_fragment);
      sKeys.put("layout/rating_layout_0", se.talrolor.garraro.R.layout.rating_layout);
      sKeys.put("layout/recenter_button_0", se.talrolor.garraro.R.layout.recenter_button);
      sKeys.put("layout/recycler_view_0", se.talrolor.garraro.R.layout.recycler_view);
      sKeys.put("layout/road_type_selector_0", se.talrolor.garraro.R.layout.road_type_selector);
      sKeys.put("layout/road_type_selector_curvy_only_0", se.talrolor.garraro.R.layout.road_type_selector_curvy_only);
      sKeys.put("layout/road_type_selector_fixed_width_0", se.talrolor.garraro.R.layout.road_type_selector_fixed_width);
      sKeys.put("layout/road_type_selector_fixed_width_curvy_only_0", se.talrolor.garraro.R.layout.road_type_selector_fixed_width_curvy_only);
      sKeys.put("layout/road_type_selector_landscape_0", se.talrolor.garraro.R.layout.road_type_selector_landscape);
      sKeys.put("layout/road_type_selector_landscape_curvy_only_0", se.talrolor.garraro.R.layout.road_type_selector_landscape_curvy_only);
      sKeys.put("layout/round_trip_generator_0", se.talrolor.garraro.R.layout.round_trip_generator);
      sKeys.put("layout/rounded_corner_image_0", se.talrolor.garraro.R.layout.rounded_corner_image);
      sKeys.put("layout/route_detail_bottom_0", se.talrolor.garraro.R.layout.route_detail_bottom);
      sKeys.put("layout/route_detail_fragment_0", se.talrolor.garraro.R.layout.route_detail_fragment);
      sKeys.put("layout/route_image_preview_0", se.talrolor.garraro.R.layout.route_image_preview);
      sKeys.put("layout/route_map_detail_fragment_0", se.talrolor.garraro.R.layout.route_map_detail_fragment);
      sKeys.put("layout/route_placeholder_0", se.talrolor.garraro.R.layout.route_placeholder);
      sKeys.put("layout/route_settings_bottom_sheet_0", se.talrolor.garraro.R.layout.route_settings_bottom_sheet);
      sKeys.put("layout/route_upload_item_0", se.talrolor.garraro.R.layout.route_upload_item);
      sKeys.put("layout/routes_fragment_0", se.talrolor.garraro.R.layout.routes_fragment);
      sKeys.put("layout/safety_tracking_fragment_0", se.talrolor.garraro.R.layout.safety_tracking_fragment);
      sKeys.put("layout/safety_tracking_info_fragment_0", se.talrolor.garraro.R.layout.safety_tracking_info_fragment);
      sKeys.put("layout/search_place_fragment_0", se.talrolor.garraro.R.layout.search_place_fragment);
      sKeys.put("layout/secondary_button_0", se.talrolor.garraro.R.layout.secondary_button);
      sKeys.put("layout/segment_bottom_sheet_0", se.talrolor.garraro.R.layout.segment_bottom_sheet);
      sKeys.put("layout/select_hazard_bottom_sheet_0", se.talrolor.garraro.R.layout.select_hazard_bottom_sheet);
      sKeys.put("layout/select_waypoint_bottom_sheet_0", se.talrolor.garraro.R.layout.select_waypoint_bottom_sheet);
      sKeys.put("layout/settings_activity_0", se.talrolor.garraro.R.layout.settings_activity);
      sKeys.put("layout/share_bottom_sheet_0", se.talrolor.garraro.R.layout.share_bottom_sheet);
      sKeys.put("layout/share_list_item_0", se.talrolor.garraro.R.layout.share_list_item);
      sKeys.put("layout/share_route_fragment_0", se.talrolor.garraro.R.layout.share_route_fragment);
      sKeys.put("layout/share_to_friends_fragment_0", se.talrolor.garraro.R.layout.share_to_friends_fragment);
      sKeys.put("layout/social_feed_comments_fragment_0", se.talrolor.garraro.R.layout.social_feed_comments_fragment);
      sKeys.put("layout/social_feed_create_post_fragment_0", se.talrolor.garraro.R.layout.social_feed_create_post_fragment);
      sKeys.put("layout/social_feed_fragment_0", se.talrolor.garraro.R.layout.social_feed_fragment);
      sKeys.put("layout/social_feed_likes_fragment_0", se.talrolor.garraro.R.layout.social_feed_likes_fragment);
      sKeys.put("layout/social_feed_list_0", se.talrolor.garraro.R.layout.social_feed_list);
      sKeys.put("layout/social_feed_list_error_state_0", se.talrolor.garraro.R.layout.social_feed_list_error_state);
      sKeys.put("layout/social_feed_post_detail_fragment_0", se.talrolor.garraro.R.layout.social_feed_post_detail_fragment);
      sKeys.put("layout/social_feed_report_fragment_0", se.talrolor.garraro.R.layout.social_feed_report_fragment);
      sKeys.put("layout/speedometer_0", se.talrolor.garraro.R.layout.speedometer);
      sKeys.put("layout/statistics_item_0", se.talrolor.garraro.R.layout.statistics_item);
      sKeys.put("layout/statistics_list_fragment_0", se.talrolor.garraro.R.layout.statistics_list_fragment);
      sKeys.put("layout/subscription_card_0", se.talrolor.garraro.R.layout.subscription_card);
      sKeys.put("layout/subscription_fragment_0", se.talrolor.garraro.R.layout.subscription_fragment);
      sKeys.put("layout/subscription_plan_card_0", se.talrolor.garraro.R.layout.subscription_plan_card);
      sKeys.put("layout/subscription_sale_fragment_0", se.talrolor.garraro.R.layout.subscription_sale_fragment);
      sKeys.put("layout/subscription_toggle_button_0", se.talrolor.garraro.R.layout.subscription_toggle_button);
      sKeys.put("layout/switch_setting_0", se.talrolor.garraro.R.layout.switch_setting);
      sKeys.put("layout/text_and_radio_button_item_0", se.talrolor.garraro.R.layout.text_and_radio_button_item);
      sKeys.put("layout/text_and_x_button_item_0", se.talrolor.garraro.R.layout.text_and_x_button_item);
      sKeys.put("layout/text_column_0", se.talrolor.garraro.R.layout.text_column);
      sKeys.put("layout/text_column_ride_info_0", se.talrolor.garraro.R.layout.text_column_ride_info);
      sKeys.put("layout/text_with_icon_horizontal_0", se.talrolor.garraro.R.layout.text_with_icon_horizontal);
      sKeys.put("layout/two_horizontal_buttons_0", se.talrolor.garraro.R.layout.two_horizontal_buttons);
      sKeys.put("layout/two_vertical_buttons_0", se.talrolor.garraro.R.layout.two_vertical_buttons);
      sKeys.put("layout/underlined_text_column_0", se.talrolor.garraro.R.layout.underlined_text_column);
      sKeys.put("layout/user_checkmark_item_0", se.talrolor.garraro.R.layout.user_checkmark_item);
      sKeys.put("layout/user_item_0", se.talrolor.garraro.R.layout.user_item);
      sKeys.put("layout/user_row_item_0", se.talrolor.garraro.R.layout.user_row_item);
      sKeys.put("layout/users_list_fragment_0", se.talrolor.garraro.R.layout.users_list_fragment);
      sKeys.put("layout/vehicle_item_0", se.talrolor.garraro.R.layout.vehicle_item);
      // Last of the 186 entries. It matches the final case of internalGetViewDataBinding3 and the
      // last put into INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/vehicle_list_fragment_0", se.talrolor.garraro.R.layout.vehicle_list_fragment);
    }
  }
}
