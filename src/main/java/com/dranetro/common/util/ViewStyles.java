/*
 * Supplies static helpers that style Android views: color lookup and bit editing, drawable loading
 * with tint and size, icon selection for job summaries, gradient shapes and slide-in animations.
 * The icon setters share one path: a resource id is chosen, loadScaledDrawable fetches it through
 * getDrawableCompat, shrinks its bounds and hands it to applyColorFilter, and setBackgroundCompat
 * then puts it on the view. The slide helpers go through buildSlideAnimation, which gets its start
 * offset from createSlideTranslation, and the gradient factories all delegate to
 * buildGradientDrawable. Colors come from the SessionManager singleton when it holds a nonzero
 * client color, and from color resources otherwise. The color, parsing, drawable-loading and
 * gradient helpers catch their exceptions and return 0 or null instead of throwing.
 */
package com.dranetro.common.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranetro.common.ResourceIds.ColorIds;
import com.dranetro.common.ResourceIds.DrawableIds;
import com.dranetro.common.model.VosJobDetailHeader;
import com.dranetro.common.session.DeviceUtils;
import com.dranetro.common.session.SessionManager;

/**
 * Holds no fields; each method works only from its arguments, the context's resources and the
 * session singleton, so calls may be made in any order.
 */
public class ViewStyles
{
    
 
  // slide-in translation from the given edge:
  // 0 left, 1 top, 2 right, 3 bottom
  private static TranslateAnimation createSlideTranslation(int direction,
    DisplayMetrics metrics)
  {
    TranslateAnimation tAnimation;
    // Each case starts the view one full screen width or height beyond the chosen edge and ends at
    // its own position (offset 0); on a 1080-pixel-wide screen, direction 2 moves from x = 1080 to
    // 0. Codes outside 0 to 3 fall back to the left edge.
    switch (direction)
    {
      case 0:
        tAnimation = new TranslateAnimation(-metrics.widthPixels, 0, 0, 0);
        break;
      case 1:
        tAnimation = new TranslateAnimation(0, 0, -metrics.heightPixels, 0);
        break;
      case 2:
        tAnimation = new TranslateAnimation(metrics.widthPixels, 0, 0, 0);
        break;
      case 3:
        tAnimation = new TranslateAnimation(0, 0, metrics.heightPixels, 0);
        break;
      default:
        tAnimation = new TranslateAnimation(-metrics.widthPixels, 0, 0, 0);
    }
    return tAnimation;
  } // end of method
  
  
  /**
   * Slides horizontally from originX to destX pixels, relative to the view's own position, with no
   * vertical move, over a fixed 750 ms at a linear rate. The start time and white background are
   * fixed too, and the context only serves to load the interpolator.
   */
  public static TranslateAnimation createHorizontalSlide(Context context,
    int originX, int destX)
  {
    TranslateAnimation translation =
      new TranslateAnimation(originX, destX, 0f, 0f);
    translation.setDuration(750L);
    translation.setStartTime(250L);
    translation.setBackgroundColor(Color.WHITE);
    translation.setInterpolator(AnimationUtils.loadInterpolator(context,
      android.R.anim.linear_interpolator));
    
    return translation;
  } // end of method

  
  /**
   * Resolves a color resource with the API 23 overload that takes a theme, given as null, or with
   * the older overload below that level. Any failure, such as an unknown resource id, is printed
   * and yields 0, so a result of 0 means either transparent black or a failed lookup.
   */
  public static int getColorCompat(Context context, int resourceId)
  {
    int c = 0;
    
    try
    {
      c = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ?
        context.getResources().getColor(resourceId, null) :
        context.getResources().getColor(resourceId);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    
    return c;
  } // end of method
  
  
  /**
   * Multiplies and truncates toward zero, so scale(10, 1.5f) gives 15 and scale(10, 0.25f) gives
   * 2. A scaler of zero, a negative one or NaN fails the positive test and is replaced by 1, which
   * returns size unchanged.
   */
  public static int scale(int size, float scaler)
  {
    if (!(scaler > 0))
    {
      scaler = 1;
    }
    return (int) (size * scaler);
  } // end of method
  
  
  // channel: 0 alpha, 1 red, 2 green, 3 blue
  public static int setColorComponent(int color, int channel, int value)
  {
    // Because & binds tighter than |, each case first clears the old channel byte and then ORs in
    // the shifted value. For color 0xff102030, channel 1 and value 0xaa, the red byte 0x10 is
    // masked out and 0xaa put in its place, giving 0xffaa2030. value is not masked, so it must be
    // 0 to 255 to stay inside its byte, and channels outside 0 to 3 return color unchanged.
    switch (channel)
    {
      case 0:
        color = 0x00ffffff & color | value << 24;
        break;
      case 1:
        color = ~0x00ff0000 & color | value << 16;
        break;
      case 2:
        color = ~0x0000ff00 & color | value << 8;
        break;
      case 3:
        color = color & ~0x000000ff | value;
        break;
      default:
        break;
    }
    return color;
  } // end of method
  
  
  public static int getPrimaryColor(Context context)
  {
    int color = 0;
    
    // A nonzero client color held by the session wins; otherwise the client_color1 resource is
    // used, which itself yields 0 if it cannot be read. getThemeColor with type 1 gives the same
    // result.
    color = (SessionManager.getInstance().getClientColor() != 0) ?
      SessionManager.getInstance().getClientColor() :
      ViewStyles.getColorCompat(context, ColorIds.client_color1);
    
    return color;
  } // end of method
  
  
  /**
   * Accepts two forms. A string starting with '#' goes to Color.parseColor. A string containing
   * "0x" with at least 8 trimmed characters has its first two characters dropped and the rest read
   * as hexadecimal through a long, so eight digits fit before the value is narrowed to int. Null,
   * blank, shorter than 6 characters, any other form, or a parse failure returns 0.
   */
  public static int parseColor(String colorString, boolean isalpha)
  {
    int color = 0;
    
    // The length and '#' tests run on the untrimmed string, while the parse calls use the trimmed
    // one.
    if (colorString != null &&
      !"".equals(colorString.trim()) &&
      colorString.length() >= 6)
    {
      try
      {
        if (colorString.charAt(0) == '#')
        {
          color = Color.parseColor(colorString.trim());
        }
        else if (colorString.toLowerCase().contains("0x") &&
          colorString.trim().length() >= 8)
        {
          // substring(2) relies on the "0x" prefix sitting at the very start; "0x80336699" becomes
          // 0x80336699 and keeps its own alpha byte.
          color = Long.valueOf(
            colorString.substring(2,colorString.length()), 16).intValue();
          // Only six hex digits with isalpha false get full opacity: "0x336699" parses to
          // 0x00336699 and becomes 0xff336699. With isalpha true the same string stays fully
          // transparent, and a parsed value of 0 is left as it is.
          if (color != 0 && !isalpha &&
            colorString.substring(2,colorString.length()).length() == 6)
          {
            // add 100% opacity
            color = 0xff000000 | color;
          }
        }
      }
      catch (Exception e)
      {
        color = 0;
        e.printStackTrace();
      }
    }
    
    return color;
  } // end of method
  
  
  /**
   * scaler is an integer divisor of the intrinsic size and is applied only when above 1: a 48 by
   * 48 drawable with scaler 2 gets bounds of 24 by 24. A color of 0 means no tint, and mode is
   * passed through to applyColorFilter. Returns null if the resource cannot be loaded or any step
   * throws.
   */
  public static Drawable loadScaledDrawable(Context context, int drawableId,
    int color, int scaler, int mode, boolean mutable)
  {
    Drawable drawable = null;
    
    try
    {
      drawable = ViewStyles.getDrawableCompat(context, drawableId);
      
      if (drawable != null)
      {
        if (scaler > 1)
        {
          drawable.setBounds(
            0, 0, drawable.getIntrinsicWidth() / scaler,
            drawable.getIntrinsicHeight() / scaler);
        }
        
        // mutate comes before tinting because drawables loaded from the same resource share their
        // state, so tinting one that has not been mutated can change every other copy on screen.
        if (color != 0)
        {
          applyColorFilter(
            (mutable) ? drawable.mutate() : drawable, color, mode);
        }
        else if(mutable)
        {
          // Without a tint, mutable still detaches the drawable so the caller can change it later
          // without affecting other copies.
          drawable.mutate();
        }
      }
    }
    catch (Exception e)
    {
      drawable = null;
      e.printStackTrace();
    }
    
    return drawable;
  } // end of method
  
  
  /**
   * colorId 0 skips the color lookup and leaves the drawable untinted. Scaler 1 leaves the bounds
   * unset, and mode 1 tints with SRC_IN, which keeps the drawable's shape and replaces its colors.
   */
  public static Drawable getTintedDrawable(Context context, int drawableId,
    int colorId, boolean mutable)
  {
    return loadScaledDrawable(context, drawableId,
      (colorId != 0) ? getColorCompat(context, colorId) : 0,
      1, 1, mutable);
  } // end of method
  
  
  /**
   * Direction 0 enters from the left edge; the layout of animationLength and its defaults are
   * those of buildSlideAnimation.
   */
  public static TranslateAnimation slideInFromLeft(Context context,
    DisplayMetrics metrics, int[] animationLength)
  {
    return buildSlideAnimation(context, metrics, animationLength,
      0);
  } // end of method

  
  /**
   * Direction 3 enters from the bottom edge.
   */
  public static TranslateAnimation slideInFromBottom(Context context,
    DisplayMetrics metrics, int[] animationLength)
  {
    return buildSlideAnimation(context, metrics, animationLength,
      3);
  } // end of method
  
  
  /**
   * Direction 2 enters from the right edge.
   */
  public static TranslateAnimation slideInFromRight(Context context,
    DisplayMetrics metrics, int[] animationLength)
  {
    return buildSlideAnimation(context, metrics, animationLength,
      2);
  } // end of method
  
  
  /**
   * Passes direction 3 exactly as slideInFromBottom does, so both return the same animation.
   */
  public static TranslateAnimation slideInFromBottomAlt(Context context,
    DisplayMetrics metrics, int[] animationLength)
  {
    return buildSlideAnimation(context, metrics, animationLength,
      3);
  } // end of method
  
  
  /**
   * Null and views that are not TextViews are ignored. API 23 and above use the single-argument
   * setTextAppearance; earlier levels need the context to resolve the style.
   */
  @SuppressWarnings("deprecation")
  public static void setTextAppearanceCompat(Context context, View view,
    int resId)
  {
    if (view != null && view instanceof TextView)
    {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
      {
        ((TextView)view).setTextAppearance(resId);
      }
      else
      {
        ((TextView)view).setTextAppearance(context, resId);
      }
    }
  } // end of method
  
  
  /**
   * Codes 1 to 8 each pick one job-summary icon, and invert chooses between the two ids given for
   * that code; any other code leaves the view's background untouched. Each icon here is loaded
   * mutable, so tinting with colorFilter in colorMode does not reach other views that show the
   * same resource, and density is the integer divisor for the icon's bounds.
   */
  public static void setJobTypeIcon(Context context, ImageView imageView,
    int jobType,
    int colorFilter, int density, int colorMode, boolean invert)
  {
    switch (jobType)
    {
      case 1:// 1-Regular Job
        ViewStyles.setBackgroundCompat(imageView,
          ViewStyles.loadScaledDrawable(context,
            (invert) ? DrawableIds.jobsummary_regular :
              DrawableIds.jobsummary_regular,
            colorFilter, density, colorMode, true));
        break;
      case 2:// 2-Temporary Job
        ViewStyles.setBackgroundCompat(imageView,
          ViewStyles.loadScaledDrawable(context,
            (invert) ? DrawableIds.jobsummary_temp_s :
              DrawableIds.jobsummary_temp,
            colorFilter, density, colorMode, true));
        break;
      case 3:// 3-Seasonal Job
        ViewStyles.setBackgroundCompat(imageView,
          ViewStyles.loadScaledDrawable(context,
            (invert) ? DrawableIds.jobsummary_seasonal_s :
              DrawableIds.jobsummary_seasonal,
            colorFilter, density, colorMode, true));
        break;
      case 4:// 4-Contract Job
        ViewStyles.setBackgroundCompat(imageView,
          ViewStyles.loadScaledDrawable(context,
            (invert) ? DrawableIds.jobsummary_contract_s :
              DrawableIds.jobsummary_contract,
            colorFilter, density, colorMode, true));
        break;
      case 5:// 5-Volunteer Job
        ViewStyles.setBackgroundCompat(imageView,
          ViewStyles.loadScaledDrawable(context,
            (invert) ? DrawableIds.jobsummary_volunteer_s :
              DrawableIds.jobsummary_volunteer,
            colorFilter, density, colorMode, true));
        break;
      case 6:// 6-Intern Job
        ViewStyles.setBackgroundCompat(imageView,
          ViewStyles.loadScaledDrawable(context,
            (invert) ? DrawableIds.jobsummary_intern_s :
              DrawableIds.jobsummary_intern,
            colorFilter, density, colorMode, true));
        break;
      case 7:// 7-Apprentice Job
        ViewStyles.setBackgroundCompat(imageView,
          ViewStyles.loadScaledDrawable(context,
            (invert) ? DrawableIds.jobsummary_apprentice_s :
              DrawableIds.jobsummary_apprentice,
            colorFilter, density, colorMode, true));
        break;
      case 8:// 8-On the Job Training (OJT)
        ViewStyles.setBackgroundCompat(imageView,
          ViewStyles.loadScaledDrawable(context,
            (invert) ? DrawableIds.jobsummary_ojt :
              DrawableIds.jobsummary_ojt,
            colorFilter, density, colorMode, true));
        break;
      default:
        /* N/A */
    }
  } // end of method
  
  
  /**
   * Tests run in a fixed order, and for each category the description keyword is tried first, then
   * the numeric shift code: day, night or graveyard, split, evening or swing, rotating, flexible.
   * The first match wins, so a description "Night" with shift code "1" gets the day icon, because
   * the code-1 test comes before the night keyword. Keywords match case-insensitively as
   * substrings, codes match after trimming, and anything unmatched also gets the day icon. A null
   * header or view does nothing.
   */
  public static void setShiftIcon(Context context, ImageView imageView,
    VosJobDetailHeader jobHeader,
    int colorFilter, int density, int colorMode, boolean invert)
  {
    if (jobHeader != null && imageView != null)
    {
      if (jobHeader.getShiftDescription() != null &&
        jobHeader.getShiftDescription().toLowerCase().contains("day"))
      {
        ViewStyles.setBackgroundCompat(imageView,
          ViewStyles.loadScaledDrawable(context,
            (invert) ? DrawableIds.jobsummary_day_s :
              DrawableIds.jobsummary_day,
            colorFilter, density, colorMode, true));
      }
      else if (jobHeader.getJobShift() != null &&
        "1".equals(jobHeader.getJobShift().trim()))
      {
        ViewStyles.setBackgroundCompat(imageView,
          ViewStyles.loadScaledDrawable(context,
            (invert) ? DrawableIds.jobsummary_day_s :
              DrawableIds.jobsummary_day,
            colorFilter, density, colorMode, true));
      }
      else if (jobHeader.getShiftDescription() != null &&
        (jobHeader.getShiftDescription().toLowerCase().contains("night") ||
        jobHeader.getShiftDescription().toLowerCase().contains("graveyard")))
      {
        ViewStyles.setBackgroundCompat(imageView,
          ViewStyles.loadScaledDrawable(context,
            (invert) ? DrawableIds.jobsummary_night_s :
              DrawableIds.jobsummary_night,
            colorFilter, density, colorMode, true));
      }
      else
      if (jobHeader.getJobShift() != null &&
        "3".equals(jobHeader.getJobShift().trim()))
      {
        ViewStyles.setBackgroundCompat(imageView,
          ViewStyles.loadScaledDrawable(context,
            (invert) ? DrawableIds.jobsummary_night_s :
              DrawableIds.jobsummary_night,
            colorFilter, density, colorMode, true));
      }
      else
      if (jobHeader.getShiftDescription() != null &&
        jobHeader.getShiftDescription().toLowerCase().contains("split"))
      {
        ViewStyles.setBackgroundCompat(imageView,
          ViewStyles.loadScaledDrawable(context,
            (invert) ? DrawableIds.jobsummary_split_s :
              DrawableIds.jobsummary_split,
            colorFilter, density, colorMode, true));
      }
      else
      if (jobHeader.getJobShift() != null &&
        "5".equals(jobHeader.getJobShift().trim()))
      {
        ViewStyles.setBackgroundCompat(imageView,
          ViewStyles.loadScaledDrawable(context,
            (invert) ? DrawableIds.jobsummary_split_s :
              DrawableIds.jobsummary_split,
            colorFilter, density, colorMode, true));
      }
      else
      if (jobHeader.getShiftDescription() != null &&
        (jobHeader.getShiftDescription().toLowerCase().contains("evening") ||
        jobHeader.getShiftDescription().toLowerCase().contains("swing")))
      {
        ViewStyles.setBackgroundCompat(imageView,
          ViewStyles.loadScaledDrawable(context,
            (invert) ? DrawableIds.jobsummary_evening_s :
              DrawableIds.jobsummary_evening,
            colorFilter, density, colorMode, true));
      }
      else
      if (jobHeader.getJobShift() != null &&
        "2".equals(jobHeader.getJobShift().trim()))
      {
        ViewStyles.setBackgroundCompat(imageView,
          ViewStyles.loadScaledDrawable(context,
            (invert) ? DrawableIds.jobsummary_evening_s :
              DrawableIds.jobsummary_evening,
            colorFilter, density, colorMode, true));
      }
      else
      if (jobHeader.getShiftDescription() != null &&
        jobHeader.getShiftDescription().toLowerCase().contains("rotating"))
      {
        ViewStyles.setBackgroundCompat(imageView,
          ViewStyles.loadScaledDrawable(context,
            (invert) ? DrawableIds.jobsummary_rotating_s :
              DrawableIds.jobsummary_rotating,
            colorFilter, density, colorMode, true));
      }
      else
      if (jobHeader.getJobShift() != null &&
        "4".equals(jobHeader.getJobShift().trim()))
      {
        ViewStyles.setBackgroundCompat(imageView,
          ViewStyles.loadScaledDrawable(context,
            (invert) ? DrawableIds.jobsummary_rotating_s :
              DrawableIds.jobsummary_rotating,
            colorFilter, density, colorMode, true));
      }
      else
      if (jobHeader.getShiftDescription() != null &&
        jobHeader.getShiftDescription().toLowerCase().contains("flexible"))
      {
        ViewStyles.setBackgroundCompat(imageView,
          ViewStyles.loadScaledDrawable(context,
            (invert) ? DrawableIds.jobsummary_flex_s :
              DrawableIds.jobsummary_flex,
            colorFilter, density, colorMode, true));
      }
      else
      if (jobHeader.getJobShift() != null &&
        "8".equals(jobHeader.getJobShift().trim()))
      {
        ViewStyles.setBackgroundCompat(imageView,
          ViewStyles.loadScaledDrawable(context,
            (invert) ? DrawableIds.jobsummary_flex_s :
              DrawableIds.jobsummary_flex,
            colorFilter, density, colorMode, true));
      }
      else
      {
        ViewStyles.setBackgroundCompat(imageView,
          ViewStyles.loadScaledDrawable(context,
            (invert) ? DrawableIds.jobsummary_day_s :
              DrawableIds.jobsummary_day,
            colorFilter, density, colorMode, true));
      }
    }
  } // end of method
  
  
  /**
   * defaultView forces the 1-3 icon whatever the header holds. Otherwise a null header, a null or
   * blank duration, or a duration that matches none of the three substrings leaves the background
   * unchanged.
   */
  public static void setDurationIcon(Context context, ImageView imageView,
    VosJobDetailHeader jobHeader,
    int colorFilter, int density, int colorMode, boolean invert,
    boolean defaultView)
  {
    if (defaultView)
    {
      ViewStyles.setBackgroundCompat(imageView,
        ViewStyles.loadScaledDrawable(context,
          (invert) ? DrawableIds.jobsummary_duration13_s :
            DrawableIds.jobsummary_duration13,
          colorFilter, density, colorMode, true));
    }
    else if (jobHeader != null && jobHeader.getDuration() != null &&
      !"".equals(jobHeader.getDuration().trim()))
    {
      // "-150" must be tested before "150", since any string containing "-150" also contains "150"
      // and would otherwise get the 150-more icon.
      if (jobHeader.getDuration().contains("-150"))
      {
        ViewStyles.setBackgroundCompat(imageView,
          ViewStyles.loadScaledDrawable(context,
            (invert) ? DrawableIds.jobsummary_duration150less_s :
              DrawableIds.jobsummary_duration150less,
            colorFilter, density, colorMode, true));
      }
      else
      if (jobHeader.getDuration().contains("150"))
      {
        ViewStyles.setBackgroundCompat(imageView,
          ViewStyles.loadScaledDrawable(context,
            (invert) ? DrawableIds.jobsummary_duration150more_s :
              DrawableIds.jobsummary_duration150more,
            colorFilter, density, colorMode, true));
      }
      else
      if (jobHeader.getDuration().contains("1-3"))
      {
        ViewStyles.setBackgroundCompat(imageView,
          ViewStyles.loadScaledDrawable(context,
            (invert) ? DrawableIds.jobsummary_duration13_s :
              DrawableIds.jobsummary_duration13,
            colorFilter, density, colorMode, true));
      }
    }
  } // end of method
  
  
  /**
   * colorMode -1 skips tinting and leaves any earlier filter in place. Codes 1 to 4 and 6 to 12
   * map to fixed Porter-Duff modes; 0, 5 and every other code fall to SRC_ATOP, which paints the
   * color only where the drawable has pixels.
   */
  public static void applyColorFilter(Drawable drawable, int color,
    int colorMode)
  {
    if (drawable != null && colorMode != -1)
    {
      switch (colorMode)
      {
        case 1:
          drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
          break;
        case 2:
          drawable.setColorFilter(color, PorterDuff.Mode.SRC_OVER);
          break;
        case 3:
          drawable.setColorFilter(color, PorterDuff.Mode.DST_ATOP);
          break;
        case 4:
          drawable.setColorFilter(color, PorterDuff.Mode.DST_OVER);
          break;
        case 6:/* XOR */
          drawable.setColorFilter(color, PorterDuff.Mode.XOR);
          break;
        case 7:/* MULTIPLY */
          drawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
          break;
        case 8:/* ADD */
          drawable.setColorFilter(color, PorterDuff.Mode.ADD);
          break;
        case 9:/* DARKEN */
          drawable.setColorFilter(color, PorterDuff.Mode.DARKEN);
          break;
        case 10:/* OVERLAY */
          drawable.setColorFilter(color, PorterDuff.Mode.OVERLAY);
          break;
        case 11:/* SCREEN */
          drawable.setColorFilter(color, PorterDuff.Mode.SCREEN);
          break;
        case 12:/* LIGHTEN */
          drawable.setColorFilter(color, PorterDuff.Mode.LIGHTEN);
          break;
        default:
          drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }
  }
  } // end of method
  
  
  // falls back to a software layer when no positive layer type is given
  @SuppressLint("InlinedApi")
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public static void setLayerTypeCompat(View view, int layerType)
  {
    // Positive values go straight to setLayerType, so a hardware layer is honored. LAYER_TYPE_NONE
    // is 0, so it also becomes a software layer, and this helper never removes a layer.
    if (view != null)
    {
      if (layerType > 0)
      {
        view.setLayerType(layerType, null);
      }
      else
      {
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
      }
    }
  } // end of method
  
  
  /**
   * Applies the same scaled value to all four sides, with scale replacing a non-positive scaler by
   * 1: padding 8 with scaler 2.5f gives 20 on each side.
   */
  public static void setScaledPadding(View v, int padding, float scaler)
  {
    if (v != null)
    {
      padding = scale(padding, scaler);
      v.setPadding(padding, padding, padding, padding);
    }
  } // end of method
  
  
  /**
   * A null background clears the view's background. setBackground exists from API 16, and earlier
   * levels use setBackgroundDrawable.
   */
  public static void setBackgroundCompat(View v, Drawable background)
  {
    if (v != null)
    {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
      {
        v.setBackground(background);
      }
      else
      {
        v.setBackgroundDrawable(background);
      }
    }
  } // end of method
  
  
  // type: 1 primary, 2 secondary
  public static int getThemeColor(Context ctx, int type)
  {
    // The constant is returned for any type other than 1 or 2.
    int c = 0xff757e54;
    
    switch (type)
    {
      case 1:
        c = (SessionManager.getInstance().getClientColor() != 0) ?
          SessionManager.getInstance().getClientColor() :
          ViewStyles.getColorCompat(ctx,
            ColorIds.client_color1);
        break;
      // For type 2 the test still reads the session's client color, but the value taken is the
      // session's secondary color; when no client color is set, client_color2 from resources is
      // used.
      case 2:
        c = (SessionManager.getInstance().getClientColor() != 0) ?
          SessionManager.getInstance().getSecondaryColor() :
          ViewStyles.getColorCompat(ctx,
            ColorIds.client_color2);
      default:
    }
    
    return c;
  } // end of method
  
  
  /**
   * Builds a rectangle of width by height pixels filled with fill and edged by a 1-pixel opaque
   * black stroke. The three equal colors make the gradient a flat fill, and gradient type -1
   * leaves the type unset. A width or height of 0 or less leaves the size unset.
   */
  public static Drawable createColorBorderDrawable(int width, int height, int fill)
  {
    return createStrokedGradientDrawable(
      -1,
        -1,
        new int[] {
          fill,
          fill,
          fill},
        new int[] {
          1,
          0xff000000,
          width,
          height},
        true);
  }
  
  
  /**
   * Converts the rating to a score icon through ratingToScoreResource and loads it mutable with
   * scaler 1, so its tint stays on this copy and its bounds are left unset.
   */
  public static Drawable getRatingDrawable(Context ctx, float value, int tint,
    int colorMode)
  {
    int d = ratingToScoreResource(value);
    
    return loadScaledDrawable(ctx, d, tint, 1, colorMode, true);
  } // end of method
  
  
  /**
   * Rounds to the nearest integer and maps it to 5-point buckets: 1.4 rounds to 1 and gives
   * score0, 42.6 rounds to 43 and gives score45, and 96 to 100 give score100. Values that round
   * below 0 or above 100 match no case and keep score0.
   */
  private static int ratingToScoreResource(float value)
  {
    int drawable = DrawableIds.score0;
    
    try
    {
      switch(Math.round(value))
      {
        case 0:
        case 1:
          drawable = DrawableIds.score0;
          break;
        case 2:
        case 3:
        case 4:
        case 5:
          drawable = DrawableIds.score5;
          break;
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
          drawable = DrawableIds.score10;
          break;
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
          drawable = DrawableIds.score15;
          break;
        case 16:
        case 17:
        case 18:
        case 19:
        case 20:
          drawable = DrawableIds.score20;
          break;
        case 21:
        case 22:
        case 23:
        case 24:
        case 25:
          drawable = DrawableIds.score25;
          break;
        case 26:
        case 27:
        case 28:
        case 29:
        case 30:
          drawable = DrawableIds.score30;
          break;
        case 31:
        case 32:
        case 33:
        case 34:
        case 35:
          drawable = DrawableIds.score35;
          break;
        case 36:
        case 37:
        case 38:
        case 39:
        case 40:
          drawable = DrawableIds.score40;
          break;
        case 41:
        case 42:
        case 43:
        case 44:
        case 45:
          drawable = DrawableIds.score45;
          break;
        case 46:
        case 47:
        case 48:
        case 49:
        case 50:
          drawable = DrawableIds.score50;
          break;
        case 51:
        case 52:
        case 53:
        case 54:
        case 55:
          drawable = DrawableIds.score55;
          break;
        case 56:
        case 57:
        case 58:
        case 59:
        case 60:
          drawable = DrawableIds.score60;
          break;
        case 61:
        case 62:
        case 63:
        case 64:
        case 65:
          drawable = DrawableIds.score65;
          break;
        case 66:
        case 67:
        case 68:
        case 69:
        case 70:
          drawable = DrawableIds.score70;
          break;
        case 71:
        case 72:
        case 73:
        case 74:
        case 75:
          drawable = DrawableIds.score75;
          break;
        case 76:
        case 77:
        case 78:
        case 79:
        case 80:
          drawable = DrawableIds.score80;
          break;
        case 81:
        case 82:
        case 83:
        case 84:
        case 85:
          drawable = DrawableIds.score85;
          break;
        case 86:
        case 87:
        case 88:
        case 89:
        case 90:
          drawable = DrawableIds.score90;
          break;
        case 91:
        case 92:
        case 93:
        case 94:
        case 95:
          drawable = DrawableIds.score95;
          break;
        case 96:
        case 97:
        case 98:
        case 99:
        case 100:
          drawable = DrawableIds.score100;
          break;
      }
    }
    catch (Resources.NotFoundException e)
    {
      e.printStackTrace();
      drawable = 0;
    }
    
    return drawable;
  } // end of method
  
  
  /**
   * strokeConfig holds stroke width, stroke color, width and height in that order, and is ignored
   * when it has fewer than four entries. A negative shape means rectangle, a negative gradient
   * leaves the gradient type unset, and 0 selects a linear gradient. Returns null if any call
   * throws.
   */
  private static GradientDrawable buildGradientDrawable(int shape,
    int gradient, int[] colors, int[] strokeConfig, float[] radii,
    boolean dither, boolean mutable)
  {
    GradientDrawable gradientDrawable = null;
    
    try
    {
      gradientDrawable = new GradientDrawable();
      gradientDrawable.setShape(
        (shape >= 0) ? shape : GradientDrawable.RECTANGLE);
      if (gradient >= 0)
      {
        gradientDrawable.setGradientType((gradient > 0) ? gradient :
          GradientDrawable.LINEAR_GRADIENT);
      }
      if (strokeConfig != null && strokeConfig.length >= 4)
      {
        // The stroke is set only when its width is positive and its color nonzero, and the size
        // only when both sides are positive, so either half can be skipped by passing zeros.
        if (strokeConfig[0] > 0 && strokeConfig[1] != 0)
        {
          gradientDrawable.setStroke(strokeConfig[0], strokeConfig[1]);
        }
        if (strokeConfig[2] > 0 && strokeConfig[3] > 0)
        {
          gradientDrawable.setSize(strokeConfig[2], strokeConfig[3]);
        }
      }
      // setColors is used from API 16; below that level only the first color is applied, as a flat
      // fill.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
      {
        if (colors != null && colors.length > 0)
        {
          gradientDrawable.setColors(colors);
        }
      }
      else
      {
        if (colors != null && colors.length > 0)
        {
          gradientDrawable.setColor(colors[0]);
        }
      }
      // Corner radii need eight floats, an x and a y radius for each of the four corners. The test
      // uses shape as passed, so -1 gets a rectangle without corner radii; only
      // GradientDrawable.RECTANGLE itself gets rounded corners.
      if (shape == GradientDrawable.RECTANGLE && radii != null &&
        radii.length >= 8)
      {
        gradientDrawable.setCornerRadii(radii);
      }
      gradientDrawable.setDither(dither);
      // mutate gives this drawable its own state, so later changes to it stay local.
      if (mutable)
      gradientDrawable.mutate();
    }
    catch (Exception e)
    {
      gradientDrawable = null;
      e.printStackTrace();
    }
    
    return gradientDrawable;
  } // end of method
  
  
  /**
   * No stroke, size or corners are set, and the result is mutated.
   */
  public static GradientDrawable createGradientDrawable(int shapeType,
    int gradientType, int[] gradientColors, boolean dither)
  {
    return buildGradientDrawable(
      shapeType, gradientType, gradientColors, null, null, dither, true);
  } // end of method
  
  
  /**
   * Stroke and size come from strokeConfig; no corners are set, and the result is mutated.
   */
  public static GradientDrawable createStrokedGradientDrawable(int shapeType,
    int gradientType, int[] gradientColors, int[] strokeConfig, boolean dither)
  {
    return buildGradientDrawable(
      shapeType, gradientType, gradientColors, strokeConfig, null, dither, true);
  } // end of method
  
  
  /**
   * The only factory that passes corner radii, and the only one that skips the mutate call.
   */
  public static GradientDrawable createCornerGradientDrawable(int shapeType,
    int gradientType, int[] gradientColors, int[] strokeConfig,
    float[] cornerRadii, boolean dither)
  {
    return buildGradientDrawable(
      shapeType, gradientType, gradientColors, strokeConfig, cornerRadii,
      dither, false);
  } // end of method
  
  
  /**
   * API 21 and above use the overload that takes a theme, given as null. A failed lookup is
   * printed and returns null, which loadScaledDrawable then passes over.
   */
  private static Drawable getDrawableCompat(Context context, int drawableId)
  {
    Drawable drawable = null;
    
    try
    {
      drawable = (Build.VERSION.SDK_INT >= 21) ?
        context.getResources().getDrawable(drawableId, null) :
        context.getResources().getDrawable(drawableId);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    
    return drawable;
  } // end of method


  /**
   * A density below DENSITY_LOW, such as 0, skips the density lookup and returns the default
   * drawable through getDrawableCompat. The density calls sit outside any try block, so a missing
   * resource on those branches throws Resources.NotFoundException instead of returning null.
   */
  public static Drawable getDrawableForDensityCompat(Context context,
    int drawableId, int density)
  {
    return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
      density >= DisplayMetrics.DENSITY_LOW) ?
      context.getResources().getDrawableForDensity(drawableId, density, null) :
      (Build.VERSION.SDK_INT >= 15 &&
      density >= DisplayMetrics.DENSITY_LOW) ?
      context.getResources().getDrawableForDensity(drawableId, density) :
      getDrawableCompat(context, drawableId);
  } // end of method
  
  
  /**
   * Chooses the getDrawable overload and the background setter by API level, as
   * setBackgroundCompat does. Unlike loadScaledDrawable it applies no tint, scaling or mutate, and
   * a missing resource throws.
   */
  public static void setBackgroundResourceCompat(Context context, View v,
    int resId)
  {
    if (v != null)
    {
      if (Build.VERSION.SDK_INT >= 23)
      {
        v.setBackground(context.getResources().getDrawable(resId, null));
      }
      else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
      {
        v.setBackground(context.getResources().getDrawable(resId));
      }
      else
      {
        v.setBackgroundDrawable(context.getResources().getDrawable(resId));
      }
    }
  } // end of method
  
  
  // animationLength holds the duration, the start time and the background
  // color, in that order; missing entries fall back to defaults
  private static TranslateAnimation buildSlideAnimation(Context context,
    DisplayMetrics metrics, int[] animationLength, int direction)
  {
    // A null metrics is replaced by the device's display metrics, so the offset still spans the
    // screen. Each default applies only when the array is null or too short: {300} gives a 300 ms
    // duration, start time 125 and background 0x22000000.
    TranslateAnimation transition = createSlideTranslation(direction,
      (metrics == null) ? DeviceUtils.getDisplayMetrics(context) : metrics);
    transition.setDuration((animationLength != null &&
      animationLength.length >= 1) ? animationLength[0] : 500);
    transition.setStartTime((animationLength != null &&
      animationLength.length >= 2) ? animationLength[1] : 125);
    transition.setBackgroundColor((animationLength != null &&
      animationLength.length >= 3) ? animationLength[2] : 0x22000000);
    transition.setInterpolator(AnimationUtils.loadInterpolator(context,
      android.R.anim.linear_interpolator));
    
    return transition;
  } // end of method
  
  
} // end of class
