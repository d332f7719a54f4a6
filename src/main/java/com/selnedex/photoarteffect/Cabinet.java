/*
 * Shows a swipeable full-screen gallery of the image files listed in the shared AppSettings
 * instance, starting at the page passed in the launching intent. The pager adapter inflates one
 * page per path, and currentIndex follows the selected page so that the toolbar share action and
 * the bottom buttons act on the image being viewed. Every view size is scaled from
 * appState.screenWidth and screenHeight against a 720 by 1280 reference, and ads are requested on
 * create and when leaving through onBackPressed.
 */
package com.selnedex.photoarteffect;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import c.c.a.e_2;
import c.c.a.r;
import c.c.a.v;

import java.io.File;

public class Cabinet extends AppCompatActivity implements View.OnClickListener {
	
	FrameLayout topFrame;
	LinearLayout bottomLinear;
	ImageView backButton,shareImage,previousButton,nextButton,shareIcon,whatsappIcon;
	TextView titleText,shareText,whatsappText;
	ViewPager pager;
	com.selnedex.photoarteffect.AppSettings appState;
	/**
	 * Position in appState.imagePaths of the page on screen; it stays 0 until onCreate reads it
	 * from the intent.
	 */
	int currentIndex;
	ImagePagerAdapter adapter;
	FrameLayout adBar;
	Toolbar toolbar;
	LinearLayout shareButton,whatsappButton;

	
	public Cabinet() {
		appState = com.selnedex.photoarteffect.AppSettings.getInstance();
		currentIndex = 0;
	}

	private void loadAds(){
		appState.loadBannerAd(this, adBar);
	}

	
	private void initViews() {
		topFrame = findViewById(R.id.top_frame);
		backButton = findViewById(R.id.back);
		titleText = findViewById(R.id.title_text);
		shareImage = findViewById(R.id.share);
		pager = findViewById(R.id.pager);
		previousButton = findViewById(R.id.previous);
		nextButton = findViewById(R.id.next);
		adBar = findViewById(R.id.adbar);
		bottomLinear = findViewById(R.id.bottom_linear);
		shareText = findViewById(R.id.sharetext);
		whatsappText = findViewById(R.id.whatsapptext);
		shareButton = findViewById(R.id.share_btn);
		whatsappButton = findViewById(R.id.whatsapp_btn);
		shareIcon = findViewById(R.id.shareicon);
		whatsappIcon = findViewById(R.id.whatsappicon);


		// Text size is proportional to screen width: 45 px at 720 px wide, and 1080 * 45 / 720 =
		// 67 px on a 1080 px screen, since integer division truncates 67.5.
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.screenWidth * 45 / 720);
		shareText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.screenWidth * 35 / 720);
		whatsappText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.screenWidth * 35 / 720);


		titleText.setTypeface(appState.typeface);
		shareText.setTypeface(appState.typeface);
		whatsappText.setTypeface(appState.typeface);


		// Needs the view fields assigned above, so it must run after the findViewById calls.
		applyLayoutSizes();

		backButton.setOnClickListener(this);
		shareImage.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		previousButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		whatsappButton.setOnClickListener(this);
	}

	private void applyLayoutSizes(){
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, appState.screenHeight *100/1280);
		topFrame.setLayoutParams(params);
		params=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		bottomLinear.setLayoutParams(params);
		bottomLinear.setPadding(0, appState.screenHeight * 10 / 1280, 0, appState.screenHeight * 10 / 1280);

		// Height is 120/1280 of the screen height and width is two thirds of that height: at 1280
		// px this gives 120 by 80, and at 1920 px it gives 180 by 120.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(appState.screenHeight * 120 / 1280 * 80 / 120, appState.screenHeight * 120 / 1280, Gravity.LEFT | Gravity.CENTER_VERTICAL);
		previousButton.setLayoutParams(layoutParams);
		layoutParams = new FrameLayout.LayoutParams(appState.screenHeight * 120 / 1280 * 80 / 120, appState.screenHeight * 120 / 1280, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		nextButton.setLayoutParams(layoutParams);


		// Both icons receive this same params instance, so they are always sized alike, at 80 px
		// square on a 1280 px tall screen.
		LinearLayout.LayoutParams LLparams = new LinearLayout.LayoutParams(appState.screenHeight * 80 / 1280, appState.screenHeight * 80 / 1280);
		LLparams.bottomMargin = appState.screenHeight * 5 / 1280;

		shareIcon.setLayoutParams(LLparams);
		whatsappIcon.setLayoutParams(LLparams);


		layoutParams = new FrameLayout.LayoutParams(appState.screenHeight * 80 / 1280, appState.screenHeight * 80 / 1280, Gravity.LEFT | Gravity.CENTER_VERTICAL);
		layoutParams.leftMargin = appState.screenHeight * 10 / 1280;


		backButton.setLayoutParams(layoutParams);

		layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL);
		// Keeps the title clear of the back button: on a 720 by 1280 screen the margin is 10 + 80
		// = 90 px, and the button spans 10 to 90 px.
		layoutParams.leftMargin = appState.screenWidth * 10 / 720 + appState.screenHeight * 80 / 1280;


		titleText.setLayoutParams(layoutParams);
	}

	/**
	 * Reports whether the com.whatsapp package is present: getPackageInfo throws
	 * NameNotFoundException when it is missing, and that maps to false.
	 */
	private boolean isWhatsappInstalled() {
		PackageManager packageManager = getPackageManager();
		boolean appInstalled = false;
		try {
			packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
			appInstalled= true;
		} catch (PackageManager.NameNotFoundException e) {
			appInstalled = false;
		}
		return appInstalled;
	}
	
	/**
	 * Finishes through the superclass first, then asks appState for an interstitial, passing true
	 * where onCreate passes false.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		appState.showInterstitialAd(this, true);
	}
	
	@Override
	public void onClick(View v) {
		if (v == shareImage) { // shareImage
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.setType("image/*");
			sendIntent.putExtra(Intent.EXTRA_TEXT,
					"http://play.google.com/store/apps/details?id="
							+ getPackageName());
			// The stored file goes out as a content URI of the app's FileProvider, readable by the
			// app the user picks.
			sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.selnedex.photoarteffect.fileprovider", new File(appState.imagePaths.get(currentIndex))));
			sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			startActivity(Intent.createChooser(sendIntent, "Share Image by..."));
		}

		else if (v == previousButton) {
			// The pager is expected to clamp positions past either end, so pressing these buttons
			// on the first or last page causes no error.
			pager.setCurrentItem(pager.getCurrentItem() - 1);
		}

		else if (v == nextButton) {
			pager.setCurrentItem(pager.getCurrentItem() + 1);
		}

		else if(v == backButton){
			// Goes through this class's onBackPressed, so the interstitial request runs as it does
			// for the system back key.
			onBackPressed();
		}

		else if(v == whatsappButton){
			if (isWhatsappInstalled()){

				try {
					String fileName = appState.imagePaths.get(currentIndex);
					// Takes the text after the last dot, so "/x/a.jpg" gives "jpg"; a name with no
					// dot gives lastIndexOf -1, and the whole name becomes the extension.
					String extension = fileName.substring(fileName.lastIndexOf('.') + 1);
					Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
					// Returns null for an extension the platform does not know, and the intent is
					// then sent without a type.
					String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

					intent.setDataAndType(Uri.parse("file:///"+appState.imagePaths.get(currentIndex)), mimeType);
					intent.putExtra("mimeType", mimeType);
					intent.setPackage("com.whatsapp");
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					startActivity(Intent.createChooser(intent, "Set As"));

				}
				catch (Exception e){
					e.printStackTrace();
					Toast.makeText(this.getApplicationContext(), "Whatsapp is not installed", Toast.LENGTH_SHORT).show();
				}

			}

			else{
				Toast.makeText(this.getApplicationContext(), "Whatsapp is not installed", Toast.LENGTH_SHORT).show();
			}

		}
		
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Must come before any findViewById call, or those lookups return null.
		setContentView(R.layout.pager_screen);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		appState.showInterstitialAd(this, false);


		appState.loadBannerAdView(this, findViewById(R.id.banner_ad));

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		// getSupportActionBar returns null until the toolbar is installed, so this call has to
		// come first.
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		// Assigns pager, so it has to run before the adapter is attached.
		initViews();

		adapter = new ImagePagerAdapter();
		pager.setAdapter(adapter);
		// Requires the launching intent to carry extras; getExtras() returning null would throw
		// here, and a Bundle without "INDEX" yields 0.
		currentIndex = getIntent().getExtras().getInt("INDEX");
		// The page listener is attached only afterwards, so this jump is not reported to it; that
		// is why currentIndex is assigned directly on the line above.
		pager.setCurrentItem(currentIndex);
		loadAds();
		
		// The listener's onPageSelected receives the newly selected page; currentIndex must track it
		// because share and WhatsApp actions read imagePaths at currentIndex, not the pager
		// position.
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int arg0) {
				currentIndex = arg0;
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
		});
		
	}
	
	/**
	 * Builds one page per entry in appState.imagePaths and uses the inflated page view itself as
	 * the key object handed back to ViewPager.
	 */
	private class ImagePagerAdapter extends PagerAdapter {
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
		
		@Override
		public int getCount() {
			// Reads the list size on every call, so the page count follows the shared list at the
			// time the pager asks.
			return appState.imagePaths.size();
		}
		
		@Override
		public Object instantiateItem(ViewGroup view, final int position) {
			// Passing false leaves attaching to the explicit addView below, so the page is added
			// to the pager only once.
			View imageLayout = getLayoutInflater().inflate(
					R.layout.image_list_item, view, false);


			FrameLayout mainFrame = imageLayout.findViewById(R.id.main_frame);
			final ImageView imageView = (ImageView) imageLayout
					.findViewById(R.id.image);
			final ProgressBar progressBar = (ProgressBar) imageLayout
					.findViewById(R.id.progressBar1);

			FrameLayout.LayoutParams lpV = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT, Gravity.CENTER);
			mainFrame.setLayoutParams(lpV);

			lpV = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT, Gravity.CENTER);
			// The four margins use the same height-based value, 7 px at 1280 px tall, so
			// horizontal and vertical insets match.
			lpV.topMargin = appState.screenHeight * 7 / 1280;
			lpV.bottomMargin = appState.screenHeight * 7 / 1280;
			lpV.leftMargin = appState.screenHeight * 7 / 1280;
			lpV.rightMargin = appState.screenHeight * 7 / 1280;


			imageView.setLayoutParams(lpV);

			lpV = new LayoutParams(appState.screenWidth / 7, appState.screenWidth / 7, Gravity.CENTER);
			progressBar.setLayoutParams(lpV);

			v request = r.n(getApplicationContext())
					.i(new File(appState.imagePaths.get(position)));
			request.d();
			request.b();
			// The callback hides the progress bar in onSuccess and shows it in a(), so the spinner
			// remains visible until onSuccess is called.
			request.g(imageView, new e_2() {

						@Override
						public void onSuccess() {
							progressBar.setVisibility(View.GONE);
						}

						@Override
						public void a() {
							progressBar.setVisibility(View.VISIBLE);
						}
					});
			
			// The returned object and the added view are the same instance, which lets
			// isViewFromObject and destroyItem treat the key as the view.
			view.addView(imageLayout, 0);
			return imageLayout;
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Holds because instantiateItem returns the page view as its key.
			return view.equals(object);
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Calls the superclass directly, so the toolbar's up arrow closes the screen without
			// the interstitial request that this class's onBackPressed makes.
			super.onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

}
