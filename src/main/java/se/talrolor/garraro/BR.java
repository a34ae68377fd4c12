package se.talrolor.garraro;

public class BR {
  public static final int _all = 0;

  public static final int StatisticsItem = 1;

  public static final int actionDisabled = 2;

  public static final int actionIcon = 3;

  public static final int actionText = 4;

  public static final int active = 5;

  public static final int addText = 6;

  public static final int address = 7;

  public static final int alert = 8;

  public static final int alertData = 9;

  public static final int backgroundColor = 10;

  public static final int backgroundDrawable = 11;

  public static final int backgroundTintColorResource = 12;

  public static final int bottomText = 13;

  public static final int buttonText = 14;

  public static final int checked = 15;

  public static final int darkOnly = 16;

  public static final int data = 17;

  public static final int date = 18;

  public static final int description = 19;

  public static final int direction = 20;

  public static final int disabled = 21;

  public static final int enabled = 22;

  public static final int friend = 23;

  public static final int friendStatus = 24;

  public static final int hideAction = 25;

  public static final int hideBackButton = 26;

  public static final int hideBottomSeparator = 27;

  public static final int hideToolbar = 28;

  public static final int iceContact = 29;

  public static final int iconDrawable = 30;

  public static final int iconsOnly = 31;

  public static final int image = 32;

  public static final int isLandscape = 33;

  public static final int isLight = 34;

  public static final int isLoading = 35;

  public static final int isModal = 36;

  public static final int isPlannedRoute = 37;

  public static final int isPremium = 38;

  public static final int isPrivate = 39;

  public static final int isSelected = 40;

  public static final int level = 41;

  public static final int listType = 42;

  public static final int loading = 43;

  public static final int mapType = 44;

  public static final int name = 45;

  public static final int offer = 46;

  public static final int onAddClick = 47;

  public static final int onAddImageClick = 48;

  public static final int onCLick = 49;

  public static final int onCheckedChangedListener = 50;

  public static final int onClick = 51;

  public static final int onClickAction = 52;

  public static final int onClickBack = 53;

  public static final int onLeft = 54;

  public static final int onRight = 55;

  public static final int orientation = 56;

  public static final int part = 57;

  public static final int phoneNumber = 58;

  public static final int placeholder = 59;

  public static final int plannedRouteDistance = 60;

  public static final int plannedRouteDuration = 61;

  public static final int prioritizedSaleOffer = 62;

  public static final int privatePost = 63;

  public static final int query = 64;

  public static final int roadType = 65;

  public static final int segment = 66;

  public static final int showLink = 67;

  public static final int showLinkImage = 68;

  public static final int showLinkSkeleton = 69;

  public static final int showMedia = 70;

  public static final int smallFont = 71;

  public static final int state = 72;

  public static final int textColorResource = 73;

  public static final int time = 74;

  public static final int timeUnitText = 75;

  public static final int title = 76;

  public static final int topText = 77;

  public static final int topTextFirst = 78;

  public static final int topTextSecond = 79;

  public static final int type = 80;

  public static final int value = 81;

  public static final int vehicle = 82;

  public static final int viewModel = 83;

  public static final int withElevation = 84;
}
