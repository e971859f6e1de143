/*
 * Shows one pooled native ad in a Material bottom sheet. Each call takes an ad from NativeAdPool,
 * dismisses any sheet still held in dialog, inflates the dialog_bottom frame as content and shows
 * the sheet. The sheet is expanded once it is first laid out. The frame is then filled with either
 * a UnifiedNativeAd bound into an AdViewHolder layout or a NativeAd rendered by NativeAdView. The
 * dialog field is the only state kept between calls, and when the pool has no ad nothing changes
 * on screen.
 */
package app.ads

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ads2.AdViewHolder
import app.ads2.NativeAdPool
import app.res.ViewIds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.direction.compass.R
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdView
import com.facebook.ads.NativeAdViewAttributes
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bumptech.glide.load.resource.bitmap.CenterCrop

@SuppressLint("InflateParams")
object AdBottomSheet {
    /**
     * Holds the sheet currently on screen, so each new call can dismiss the one before it; a
     * dismissed sheet is let go.
     */
    var dialog: BottomSheetDialog? = null

    /**
     * Returns before touching the current sheet when the pool is empty, so a sheet already showing
     * stays up.
     */
    fun showAdDialog(context: Context) {
        val ad = NativeAdPool.instance.pollAd() ?: return
        try {
            // An exception from dismissing the old sheet is printed and ignored, so the new sheet
            // is still built.
            dialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        dialog = object : BottomSheetDialog(context, 0) {}
        // The identity check stops a late dismiss of an older sheet from clearing the reference to
        // a newer one.
        dialog?.setOnDismissListener { if (dialog === it) dialog = null }
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom, null) as FrameLayout
        dialog?.setContentView(view)
        dialog?.setOnShowListener {
            // Expands on the first global layout after the sheet is shown, then removes itself so
            // later layouts don't force the sheet open again.
            view.viewTreeObserver.addOnGlobalLayoutListener(object : android.view.ViewTreeObserver.OnGlobalLayoutListener{
                override fun onGlobalLayout() {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // design_bottom_sheet is the container BottomSheetDialog wraps its content in;
                    // the !! throws if it is not found.
                    val bottomSheetBehavior = BottomSheetBehavior.from(dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!)
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            })
        }
        dialog?.show()
        // Ad views go into the frame after show(). Only these two ad types are handled; any other
        // type leaves the inflated layout as it is.
        if (ad is UnifiedNativeAd) {
            val viewHolder = AdViewHolder(context)
            val adView = viewHolder.view.findViewById<UnifiedNativeAdView>(ViewIds.native_ad_view)
            adView.visibility = View.VISIBLE
            // Set the call to action view.
            adView.callToActionView = viewHolder.view.findViewById(ViewIds.cta)
            adView.headlineView = viewHolder.view.findViewById(ViewIds.primary)
            adView.mediaView = viewHolder.view.findViewById(ViewIds.media_view)

            val secondaryView = viewHolder.view.findViewById<TextView>(ViewIds.secondary)
            secondaryView.visibility = View.VISIBLE

            val store = ad.store
            val advertiser = ad.advertiser

            var secondaryText: String

            // Store is shown only when it is non-empty and advertiser is empty, and a non-empty
            // advertiser wins otherwise. Store "Play" with advertiser "" shows "Play" in the store
            // view; both empty gives "" and no asset view.
            when {
                !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser) -> {
                    adView.storeView = viewHolder.view.findViewById(ViewIds.secondary)
                    secondaryText = ad.store
                }
                TextUtils.isEmpty(ad.advertiser) -> secondaryText = ""
                else -> {
                    adView.advertiserView = viewHolder.view.findViewById(ViewIds.secondary)
                    secondaryText = ad.advertiser
                }
            }

            secondaryView.text = secondaryText
            secondaryView.visibility = View.VISIBLE

            val headlineView = viewHolder.view.findViewById<TextView>(ViewIds.primary)
            headlineView.text = ad.headline

            val callToActionButton = viewHolder.view.findViewById<Button>(ViewIds.cta)
            callToActionButton.text = ad.callToAction

            if (ad.icon == null) {
                val iconView = viewHolder.view.findViewById<ImageView>(ViewIds.icon_view)
                iconView.visibility = View.GONE
            } else {
                val iconView = viewHolder.view.findViewById<ImageView>(ViewIds.icon_view)
                iconView.visibility = View.VISIBLE

                val min = Glide.with(viewHolder.view.findViewById<ImageView>(ViewIds.icon_view))
                val icon = ad.icon!!
                // 6dp corner radius in pixels
                val resources = iconView.context.resources
                // densityDpi / 160 is the dp-to-pixel scale, so at 480 dpi the radius is 3.0 * 6 =
                // 18 px.
                val radius = (resources.displayMetrics.densityDpi.toFloat() / 160 * 6.0f).toInt()
                min.load(icon.uri)
                        .apply(RequestOptions().transform(MultiTransformation<Bitmap>(CenterCrop(), RoundedCorners(radius))))
                        .into(iconView)
            }

            // The body view is optional in the holder layout and is registered only when it
            // exists.
            if (viewHolder.view.findViewById<TextView>(ViewIds.body_view) != null) {
                val bodyView = viewHolder.view.findViewById<TextView>(ViewIds.body_view)
                bodyView.text = ad.body
                adView.bodyView = viewHolder.view.findViewById(ViewIds.body_view)
            }

            // All asset views are assigned before setNativeAd, so the SDK sees them when the ad is
            // attached.
            adView.setNativeAd(ad)

            // Clears whatever the frame held before the ad view is added.
            view.removeAllViews()
            view.addView(viewHolder.view)
        } else if (ad is NativeAd) {
            // Kotlin reads 0xff... literals as Long, so each color needs toInt() to become an ARGB
            // Int.
            val adViewAttributes = NativeAdViewAttributes().setBackgroundColor(Color.TRANSPARENT)
                    .setTitleTextColor(0xff4e5665.toInt()).setDescriptionTextColor(0xff90949c.toInt())
                    .setButtonBorderColor(0xff4080ff.toInt()).setButtonTextColor(0xff4080ff.toInt()).setButtonColor(0xffffffff.toInt())

            val adViewAd = NativeAdView.render(context, ad, adViewAttributes)
            val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)

            // 350 dp converted with the system density: at density 2.75 this is 962 px.
            layoutParams.height = (350 * Resources.getSystem().displayMetrics.density).toInt()
            view.removeAllViews()
            view.addView(adViewAd, layoutParams)
        }
    }
}
