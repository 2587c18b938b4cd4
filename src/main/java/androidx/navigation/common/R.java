package androidx.navigation.common;

public final class R {
  private R() {
  }

  public static final class attr {
    /**
     * @attr name androidx.navigation:action
     */
    public static final int action = 0x7f040000;
    /**
     * @attr name androidx.navigation:argType
     */
    public static final int argType = 0x7f040040;
    /**
     * @attr name androidx.navigation:destination
     */
    public static final int destination = 0x7f040151;
    /**
     * @attr name androidx.navigation:enterAnim
     */
    public static final int enterAnim = 0x7f040193;
    /**
     * @attr name androidx.navigation:exitAnim
     */
    public static final int exitAnim = 0x7f04019f;
    /**
     * @attr name androidx.navigation:launchSingleTop
     */
    public static final int launchSingleTop = 0x7f040268;
    /**
     * @attr name androidx.navigation:mimeType
     */
    public static final int mimeType = 0x7f04031c;
    /**
     * @attr name androidx.navigation:nullable
     */
    public static final int nullable = 0x7f04037a;
    /**
     * @attr name androidx.navigation:popEnterAnim
     */
    public static final int popEnterAnim = 0x7f0403a7;
    /**
     * @attr name androidx.navigation:popExitAnim
     */
    public static final int popExitAnim = 0x7f0403a8;
    /**
     * @attr name androidx.navigation:popUpTo
     */
    public static final int popUpTo = 0x7f0403a9;
    /**
     * @attr name androidx.navigation:popUpToInclusive
     */
    public static final int popUpToInclusive = 0x7f0403aa;
    /**
     * @attr name androidx.navigation:popUpToSaveState
     */
    public static final int popUpToSaveState = 0x7f0403ab;
    /**
     * @attr name androidx.navigation:restoreState
     */
    public static final int restoreState = 0x7f0403d1;
    /**
     * @attr name androidx.navigation:route
     */
    public static final int route = 0x7f0403d6;
    /**
     * @attr name androidx.navigation:startDestination
     */
    public static final int startDestination = 0x7f040434;
    /**
     * @attr name androidx.navigation:uri
     */
    public static final int uri = 0x7f040503;

    private attr() {
    }
  }

  public static final class styleable {
    /**
     * Attributes that can be used with a NavAction.
     * <p>Includes the following declared attributes:
     * <ul>
     * <li>{@link R.attr#destination androidx.navigation:destination}</li>
     * <li>{@link R.attr#enterAnim androidx.navigation:enterAnim}</li>
     * <li>{@link R.attr#exitAnim androidx.navigation:exitAnim}</li>
     * <li>{@link R.attr#launchSingleTop androidx.navigation:launchSingleTop}</li>
     * <li>{@link R.attr#popEnterAnim androidx.navigation:popEnterAnim}</li>
     * <li>{@link R.attr#popExitAnim androidx.navigation:popExitAnim}</li>
     * <li>{@link R.attr#popUpTo androidx.navigation:popUpTo}</li>
     * <li>{@link R.attr#popUpToInclusive androidx.navigation:popUpToInclusive}</li>
     * <li>{@link R.attr#popUpToSaveState androidx.navigation:popUpToSaveState}</li>
     * <li>{@link R.attr#restoreState androidx.navigation:restoreState}</li>
     * </ul>
     * @see #NavAction_android_id
     * @see #NavAction_destination
     * @see #NavAction_enterAnim
     * @see #NavAction_exitAnim
     * @see #NavAction_launchSingleTop
     * @see #NavAction_popEnterAnim
     * @see #NavAction_popExitAnim
     * @see #NavAction_popUpTo
     * @see #NavAction_popUpToInclusive
     * @see #NavAction_popUpToSaveState
     * @see #NavAction_restoreState
     */
    public static final int[] NavAction = {
      0x010100d0, 0x7f040151, 0x7f040193, 0x7f04019f,
      0x7f040268, 0x7f0403a7, 0x7f0403a8, 0x7f0403a9,
      0x7f0403aa, 0x7f0403ab, 0x7f0403d1
    };
    /**
     * This symbol is the offset where the {@link android.R.attr#id}
     * attribute's value can be found in the {@link #NavAction} array.
     * @attr name android:id
     */
    public static final int NavAction_android_id = 0;
    /**
     * <p>This symbol is the offset where the {@link androidx.navigation.common.R.attr#destination}
     * attribute's value can be found in the {@link #NavAction} array.
     * @see androidx.navigation.common.R.attr#destination
     */
    public static final int NavAction_destination = 1;
    /**
     * <p>This symbol is the offset where the {@link androidx.navigation.common.R.attr#enterAnim}
     * attribute's value can be found in the {@link #NavAction} array.
     * @see androidx.navigation.common.R.attr#enterAnim
     */
    public static final int NavAction_enterAnim = 2;
    /**
     * <p>This symbol is the offset where the {@link androidx.navigation.common.R.attr#exitAnim}
     * attribute's value can be found in the {@link #NavAction} array.
     * @see androidx.navigation.common.R.attr#exitAnim
     */
    public static final int NavAction_exitAnim = 3;
    /**
     * <p>This symbol is the offset where the {@link androidx.navigation.common.R.attr#launchSingleTop}
     * attribute's value can be found in the {@link #NavAction} array.
     * @see androidx.navigation.common.R.attr#launchSingleTop
     */
    public static final int NavAction_launchSingleTop = 4;
    /**
     * <p>This symbol is the offset where the {@link androidx.navigation.common.R.attr#popEnterAnim}
     * attribute's value can be found in the {@link #NavAction} array.
     * @see androidx.navigation.common.R.attr#popEnterAnim
     */
    public static final int NavAction_popEnterAnim = 5;
    /**
     * <p>This symbol is the offset where the {@link androidx.navigation.common.R.attr#popExitAnim}
     * attribute's value can be found in the {@link #NavAction} array.
     * @see androidx.navigation.common.R.attr#popExitAnim
     */
    public static final int NavAction_popExitAnim = 6;
    /**
     * <p>This symbol is the offset where the {@link androidx.navigation.common.R.attr#popUpTo}
     * attribute's value can be found in the {@link #NavAction} array.
     * @see androidx.navigation.common.R.attr#popUpTo
     */
    public static final int NavAction_popUpTo = 7;
    /**
     * <p>This symbol is the offset where the {@link androidx.navigation.common.R.attr#popUpToInclusive}
     * attribute's value can be found in the {@link #NavAction} array.
     * @see androidx.navigation.common.R.attr#popUpToInclusive
     */
    public static final int NavAction_popUpToInclusive = 8;
    /**
     * <p>This symbol is the offset where the {@link androidx.navigation.common.R.attr#popUpToSaveState}
     * attribute's value can be found in the {@link #NavAction} array.
     * @see androidx.navigation.common.R.attr#popUpToSaveState
     */
    public static final int NavAction_popUpToSaveState = 9;
    /**
     * <p>This symbol is the offset where the {@link androidx.navigation.common.R.attr#restoreState}
     * attribute's value can be found in the {@link #NavAction} array.
     * @see androidx.navigation.common.R.attr#restoreState
     */
    public static final int NavAction_restoreState = 10;
    /**
     * Attributes that can be used with a NavArgument.
     * <p>Includes the following declared attributes:
     * <ul>
     * <li>{@link R.attr#argType androidx.navigation:argType}</li>
     * <li>{@link android.R.attr#defaultValue android:defaultValue}</li>
     * <li>{@link android.R.attr#name android:name}</li>
     * <li>{@link R.attr#nullable androidx.navigation:nullable}</li>
     * </ul>
     * @see #NavArgument_android_defaultValue
     * @see #NavArgument_android_name
     * @see #NavArgument_argType
     * @see #NavArgument_nullable
     */
    public static final int[] NavArgument = {
      0x01010003, 0x010101ed, 0x7f040040, 0x7f04037a
    };
    /**
     * This symbol is the offset where the {@link android.R.attr#defaultValue}
     * attribute's value can be found in the {@link #NavArgument} array.
     * @attr name android:defaultValue
     */
    public static final int NavArgument_android_defaultValue = 1;
    /**
     * This symbol is the offset where the {@link android.R.attr#name}
     * attribute's value can be found in the {@link #NavArgument} array.
     * @attr name android:name
     */
    public static final int NavArgument_android_name = 0;
    /**
     * <p>This symbol is the offset where the {@link androidx.navigation.common.R.attr#argType}
     * attribute's value can be found in the {@link #NavArgument} array.
     * @see androidx.navigation.common.R.attr#argType
     */
    public static final int NavArgument_argType = 2;
    /**
     * <p>This symbol is the offset where the {@link androidx.navigation.common.R.attr#nullable}
     * attribute's value can be found in the {@link #NavArgument} array.
     * @see androidx.navigation.common.R.attr#nullable
     */
    public static final int NavArgument_nullable = 3;
    /**
     * Attribute that can be used with a NavDeepLink.
     * <p>Includes the following declared attributes:
     * <ul>
     * <li>{@link android.R.attr#autoVerify android:autoVerify}</li>
     * <li>{@link R.attr#action androidx.navigation:action}</li>
     * <li>{@link R.attr#mimeType androidx.navigation:mimeType}</li>
     * <li>{@link R.attr#uri androidx.navigation:uri}</li>
     * </ul>
     * @see #NavDeepLink_android_autoVerify
     * @see #NavDeepLink_action
     * @see #NavDeepLink_mimeType
     * @see #NavDeepLink_uri
     */
    public static final int[] NavDeepLink = {
      0x010104ee, 0x7f040000, 0x7f04031c, 0x7f040503
    };
    /**
     * This symbol is the offset where the {@link android.R.attr#autoVerify}
     * attribute's value can be found in the {@link #NavDeepLink} array.
     * @attr name android:autoVerify
     */
    public static final int NavDeepLink_android_autoVerify = 0;
    /**
     * <p>This symbol is the offset where the {@link androidx.navigation.common.R.attr#action}
     * attribute's value can be found in the {@link #NavDeepLink} array.
     * @see androidx.navigation.common.R.attr#action
     */
    public static final int NavDeepLink_action = 1;
    /**
     * <p>This symbol is the offset where the {@link androidx.navigation.common.R.attr#mimeType}
     * attribute's value can be found in the {@link #NavDeepLink} array.
     * @see androidx.navigation.common.R.attr#mimeType
     */
    public static final int NavDeepLink_mimeType = 2;
    /**
     * <p>This symbol is the offset where the {@link androidx.navigation.common.R.attr#uri}
     * attribute's value can be found in the {@link #NavDeepLink} array.
     * @see androidx.navigation.common.R.attr#uri
     */
    public static final int NavDeepLink_uri = 3;
    /**
     * Attributes that can be used with a NavGraphNavigator.
     * <p>Includes the following declared attributes:
     * <ul>
     * <li>{@link R.attr#startDestination androidx.navigation:startDestination}</li>
     * </ul>
     * @see #NavGraphNavigator_startDestination
     */
    public static final int[] NavGraphNavigator = {
      0x7f040434
    };
    /**
     * <p>This symbol is the offset where the {@link androidx.navigation.common.R.attr#startDestination}
     * attribute's value can be found in the {@link #NavGraphNavigator} array.
     * @see androidx.navigation.common.R.attr#startDestination
     */
    public static final int NavGraphNavigator_startDestination = 0;
    /**
     * Attributes that can be used with a Navigator.
     * <p>Includes the following declared attributes:
     * <ul>
     * <li>{@link android.R.attr#label android:label}</li>
     * <li>{@link android.R.attr#id android:id}</li>
     * <li>{@link R.attr#route androidx.navigation:route}</li>
     * </ul>
     * @see #Navigator_android_id
     * @see #Navigator_android_label
     * @see #Navigator_route
     */
    public static final int[] Navigator = {
      0x01010001, 0x010100d0, 0x7f0403d6
    };
    /**
     * This symbol is the offset where the {@link android.R.attr#id}
     * attribute's value can be found in the {@link #Navigator} array.
     * @attr name android:id
     */
    public static final int Navigator_android_id = 1;
    /**
     * This symbol is the offset where the {@link android.R.attr#label}
     * attribute's value can be found in the {@link #Navigator} array.
     * @attr name android:label
     */
    public static final int Navigator_android_label = 0;
    /**
     * <p>This symbol is the offset where the {@link androidx.navigation.common.R.attr#route}
     * attribute's value can be found in the {@link #Navigator} array.
     * @see androidx.navigation.common.R.attr#route
     */
    public static final int Navigator_route = 2;

    private styleable() {
    }
  }
}
