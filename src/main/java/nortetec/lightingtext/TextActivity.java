/*
 * Builds a styled text sticker: what is typed in the edit field is mirrored into a
 * LetterSpacingTextView preview, and tab buttons switch between four styling panels (font list,
 * shader grid, color grid, format sliders). Color picks clear any paint shader, while shader picks
 * install a mirrored BitmapShader. The shadow controls share three int fields plus shadowColor, so
 * each one reapplies the whole shadow layer. The candy, metal and text buttons swap the shader
 * grid's adapter and shaderCategory together, and the grid click reads the category to index the
 * matching ShaderData array; saving draws the preview into a bitmap, hands it as a touchable
 * ImageView to the static SaveListener and finishes, so setSaveListener has to run before the user
 * saves.
 */
package nortetec.lightingtext;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

public class TextActivity extends Activity
{


	/**
	 * Static so the launching code can register it before this activity starts; onImageReady is
	 * called on it whenever a non-blank text is saved.
	 */
	static SaveListener saveListener;
	/**
	 * Holds the activity itself, assigned in onCreate, so the anonymous listeners can pass an
	 * Activity to the color picker dialog builder.
	 */
	private Context context;
	private LinearLayout shadowColorLayout;
	private SeekBar sizeSeekBar;
	private SeekBar shadowBlurSeekBar;
	private SeekBar shadowXSeekBar;
	private SeekBar shadowYSeekBar;
	private SeekBar letterSpacingSeekBar;
	private TextView fontsButton;
	private TextView formatButton;
	private TextView shaderButton;
	private TextView colorButton;
	private EditText contentEditText;
	private LetterSpacingTextView previewText;
	private ListView fontList;
	private LinearLayout shaderLayout;
	private LinearLayout formatLayout;
	private GridView shaderGrid;
	private GridView colorGrid;
	private ImageView candyButton;
	private ImageView metalButton;
	private ImageView textButton;
	private ImageView saveButton;
	private RelativeLayout rootLayout;
	private InputMethodManager inputMethodManager;
	private ImageView backButton;
	private ResourceGridAdapter shaderAdapter;
	private Bitmap shaderBitmap;
	/** Set by the text color picker, which opens with it. */
	private int textColor = Color.WHITE;
	/** Set by the shadow color picker, which opens with it; each setShadowLayer call uses it. */
	private int shadowColor = Color.WHITE;
	/**
	 * Asset file names shown by FontAdapter; their order must match the position branches in
	 * FontItemClickListener, which load the same names by index.
	 */
	private final String[] fontNames = new String[] {"2.ttf",
	"14.ttf", "Alpha Romanie G98.ttf", "Balker.ttf",
	"Balthazar Regular.ttf", "Bandy Regular.ttf", "Caligula.ttf", "Carleton.ttf",
	"Dauphin.ttf", "Final Frontier.ttf", "Font Error.ttf", "PenguinAttack.ttf",
	"Scurlock.ttf",};
	/**
	 * Eight preset text colors for color grid positions 0 to 7; the grid has one more cell, and
	 * that extra position opens the custom picker.
	 */
	private int[] colors =
	{                                                                                         
		Color.parseColor("#0084FF"),
		Color.parseColor("#20CEF5"),
		Color.parseColor("#FFC300"),
		Color.parseColor("#FA3C4C"),
		Color.parseColor("#019587"),
		Color.parseColor("#13CF13"),
		Color.parseColor("#FF7E29"),
		Color.parseColor("#E68585")
	};
	/**
	 * Images for the color grid cells: nine entries against eight colors, so the last cell, index
	 * 8, is the one whose position equals colors.length.
	 */
	private final int[] shaderResources = new int[] {
		R.drawable.color1, R.drawable.color2,
		R.drawable.color3, R.drawable.color4,
		R.drawable.color5, R.drawable.color6,
		R.drawable.color7, R.drawable.color8,
		R.drawable.rgb1};
	/**
	 * 0 for candy, 1 for metal, 2 for text shaders; it has to name the array currently in
	 * shaderGrid's adapter, because the grid click indexes that array with the clicked position.
	 */
	private int shaderCategory = 0;

	
	/**
	 * Current shadow blur, x offset and y offset as seekbar progress values; each shadow control
	 * updates one of them and passes all three with shadowColor to setShadowLayer.
	 */
	int shadowRadius;
	int shadowDx;
	int shadowDy;
	
	public static void setSaveListener(SaveListener my_saveListener)
	{
		saveListener = my_saveListener;
	}

	/**
	 * Copies the whole edit field text into the preview, so the preview matches the field after
	 * each keystroke.
	 */
	private void syncPreviewText()
	{
		previewText.setText(contentEditText.getText().toString());
	}

	/**
	 * Fills the color grid and routes each click either to a preset color or to the custom color
	 * dialog.
	 */
	protected void setupColorGrid()
	{
		colorGrid.setAdapter(new BitmapGridAdapter(getApplicationContext(), shaderResources));
		colorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener(){

				@Override
				public void onItemClick(AdapterView<?> p1, View p2, int position, long p4)
				{
					// With nine cells and eight colors, only the last cell (position 8) reaches
					// this branch; positions 0 to 7 take the else branch, e.g. position 3 applies
					// colors[3].
					if (position == colors.length)
					{
						// The dialog opens at the last confirmed textColor, and only the ok button
						// applies a choice; live selection changes are ignored.
						ColorPickerDialogBuilder.with(context)
							.setTitle("Choose color")
							.initialColor(textColor)
							.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
							.density(12)
							.setOnColorSelectedListener(new OnColorSelectedListener(){

								@Override 
								public void onColorSelected(int selectedColor)
								{
									// dont do any thin
								}
							})
							.setPositiveButton("ok", new ColorPickerClickListener(){

								@Override
								public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors)
								{
									// A shader on the paint overrides the text color, so it is
									// cleared for the picked color to show.
									textColor = selectedColor;
									previewText.getPaint().setShader(null);
									previewText.setTextColor(textColor);
								}
							})
							.setNegativeButton("cancel", new DialogInterface.OnClickListener(){

								@Override
								public void onClick(DialogInterface p1, int p2)
								{
								}
							})
							.build().show();
					}else
					{
						// The shader is cleared before a preset color too, otherwise a previously
						// chosen BitmapShader keeps painting the glyphs and the color would not
						// show.
						previewText.getPaint().setShader(null);
						previewText.setTextColor(colors[position]);
					}
				}



			});
	}

	
	





	/**
	 * Binds the views and sets initial values before registering the listeners that act on them.
	 */
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.addtext_dialogbox);
		// Assigned right after setContentView and before any listener is registered, so context is
		// set by the time a dialog can open.
		context=this;
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		contentEditText = (EditText) findViewById(R.id.txtContent);
		previewText = (LetterSpacingTextView) findViewById(R.id.txtPreview);
		fontList = (ListView) findViewById(R.id.lstFonts1);
		shaderLayout = (LinearLayout) findViewById(R.id.shader_layout);
		colorGrid = (GridView) findViewById(R.id.gridview_color);
		fontsButton = (TextView) findViewById(R.id.btnFonts);
		shaderButton = (TextView) findViewById(R.id.btnShader);
		colorButton = (TextView) findViewById(R.id.btnColor);
		shadowColorLayout = (LinearLayout) findViewById(R.id.shadowcolor);
		candyButton = (ImageView) findViewById(R.id.candy);
		metalButton = (ImageView) findViewById(R.id.metal);
		textButton = (ImageView) findViewById(R.id.text);
		saveButton = (ImageView) findViewById(R.id.btnSave);
		rootLayout = (RelativeLayout) findViewById(R.id.layout123456);
		backButton= (ImageView) findViewById(R.id.backtext);
		shaderGrid = (GridView) findViewById(R.id.gridview_shader);
		letterSpacingSeekBar = (SeekBar) findViewById(R.id.seekbar1);
sizeSeekBar = (SeekBar) findViewById(R.id.sb_size);
shadowBlurSeekBar= (SeekBar) findViewById(R.id.shadowblur);
shadowXSeekBar= (SeekBar) findViewById(R.id.shadowx);
shadowYSeekBar= (SeekBar) findViewById(R.id.shadowy);
// The back arrow acts like the system back button; the SaveListener is not called on this path.
backButton.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View p1)
				{
					onBackPressed();
				}


			});
		formatButton = (TextView) findViewById(R.id.btnFormat);
		formatLayout = (LinearLayout) findViewById(R.id.format);
		// No seekbar listener is attached yet at this point, so this only places the thumb;
		// setTextSize runs once the user moves the bar, where progress 20 would give size 30.
		sizeSeekBar.setProgress(20);
		setupColorGrid();
		fontList.setAdapter(new FontAdapter(this,fontNames));
		fontList.setOnItemClickListener(new FontItemClickListener());
		// Starts on the candy set, matching shaderCategory's initial value of 0.
		shaderAdapter = new ResourceGridAdapter(getApplicationContext(), ShaderData.candyShaders);
		shaderGrid.setAdapter(shaderAdapter);
		contentEditText.addTextChangedListener(new TextChangeWatcher());
		contentEditText.setOnFocusChangeListener(new FocusHideListener());
		fontList.setOnItemClickListener(new FontItemClickListener());

		// Each of the four tab buttons shows its own panel and hides the other three, so exactly
		// one panel is visible after any tab click.
		fontsButton.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View p1)
				{
					fontList.setVisibility(View.VISIBLE);
					shaderLayout.setVisibility(View.GONE);
					colorGrid.setVisibility(View.GONE);
					formatLayout.setVisibility(View.GONE);
				}
			});

		shaderButton.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View p1)
				{
					fontList.setVisibility(View.GONE);
					shaderLayout.setVisibility(View.VISIBLE);
					colorGrid.setVisibility(View.GONE);
					formatLayout.setVisibility(View.GONE);
				}
			});

		colorButton.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View p1)
				{
					fontList.setVisibility(View.GONE);
					shaderLayout.setVisibility(View.GONE);
					colorGrid.setVisibility(View.VISIBLE);
					formatLayout.setVisibility(View.GONE);
				}
			});

		candyButton.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View p1)
				{

					// Category and adapter change together here and in the metal and text
					// handlers, keeping the grid click's array lookup aligned with what the grid
					// shows.
					shaderCategory = 0;
					shaderAdapter = new ResourceGridAdapter(getApplicationContext(), ShaderData.candyShaders);
					shaderGrid.setAdapter(shaderAdapter);

				}
			});

		metalButton.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View p1)
				{

					shaderCategory = 1;
					shaderAdapter = new ResourceGridAdapter(getApplicationContext(), ShaderData.metalShaders);
					shaderGrid.setAdapter(shaderAdapter);

				}
			});

		textButton.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View p1)
				{

					shaderCategory = 2;
					shaderAdapter = new ResourceGridAdapter(getApplicationContext(), ShaderData.textShaders);
					shaderGrid.setAdapter(shaderAdapter);

				}
			});
		formatButton.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View p1)
				{
					formatLayout.setVisibility(View.VISIBLE);
					fontList.setVisibility(View.GONE);
					shaderLayout.setVisibility(View.GONE);
					colorGrid.setVisibility(View.GONE);
				}
			});



		// Tapping the shadow color swatch opens a picker seeded with the current shadowColor.
		shadowColorLayout.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View p1)
				{
					ColorPickerDialogBuilder.with(context)
						.setTitle("Choose color")
						.initialColor(shadowColor)
						.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
						.density(12)
						.setOnColorSelectedListener(new OnColorSelectedListener(){

							@Override
							public void onColorSelected(int selectedColor)
							{
								// dont do any thin
							}
						})
						.setPositiveButton("ok", new ColorPickerClickListener(){

							@Override
							public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors)
							{
								shadowColor = selectedColor;
								// Reapplies the blur and offsets already chosen, so changing the
								// color does not reset them.
								previewText.setShadowLayer(shadowRadius,shadowDx,shadowDy,shadowColor);
							}
						})
						.setNegativeButton("cancel", new DialogInterface.OnClickListener(){

							@Override
							public void onClick(DialogInterface p1, int p2)
							{
							}
						})
						.build().show();
				}
			});
			
			// Progress goes to LetterSpacingTextView.setLetterSpacing unchanged, as an int.
			letterSpacingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

					@Override
					public void onProgressChanged(SeekBar p1, int progress, boolean p3)
					{
						previewText.setLetterSpacing(progress);
					}

					@Override
					public void onStartTrackingTouch(SeekBar p1)
					{}

					@Override
					public void onStopTrackingTouch(SeekBar p1)
					{}



				});
				
				sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

						@Override
						public void onProgressChanged(SeekBar p1, int progress, boolean p3)
						{
							// Adds 10 so the smallest size is 10 rather than 0;
							// TextView.setTextSize(float) takes scaled pixels, so progress 20
							// gives 30sp.
							previewText.setTextSize(progress + 10);
						}

						@Override
						public void onStartTrackingTouch(SeekBar p1)
						{}

						@Override
						public void onStopTrackingTouch(SeekBar p1)
						{}



					});

					// The blur, x and y bars each store their value and reapply setShadowLayer
					// with the other stored values, so the order in which they are moved does not
					// matter.
					shadowBlurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

							@Override
							public void onProgressChanged(SeekBar p1, int progress, boolean p3)
							{
								shadowRadius = progress;
								previewText.setShadowLayer(shadowRadius, shadowDx,shadowDy,shadowColor);
							}

							@Override
							public void onStartTrackingTouch(SeekBar p1)
							{}

							@Override
							public void onStopTrackingTouch(SeekBar p1)
							{}



						});

						shadowXSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

								@Override
								public void onProgressChanged(SeekBar p1, int progress, boolean p3)
								{
									shadowDx = progress;
									previewText.setShadowLayer(shadowRadius, shadowDx, shadowDy,shadowColor);
								}

								@Override
								public void onStartTrackingTouch(SeekBar p1)
								{}

								@Override
								public void onStopTrackingTouch(SeekBar p1)
								{}



							});

					shadowYSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

								@Override
								public void onProgressChanged(SeekBar p1, int progress, boolean p3)
								{
									shadowDy = progress;
									previewText.setShadowLayer(shadowRadius, shadowDx, shadowDy,shadowColor);
								}

								@Override
								public void onStartTrackingTouch(SeekBar p1)
								{}

								@Override
								public void onStopTrackingTouch(SeekBar p1)
								{}



							});

// Click on GripView to select a shader




shaderGrid.setOnItemClickListener(new AdapterView.OnItemClickListener(){

		@Override
		public void onItemClick(AdapterView<?> p1, View p2, int position, long p4)
		{
			if (shaderCategory == 0)
			{
				// The position is in the adapter set by the category buttons, and here it indexes the
				// matching ShaderData array.
				shaderBitmap = BitmapFactory.decodeResource(getResources(), ShaderData.candyShaders[position]);
		}
		else if (shaderCategory == 1)
		{
			shaderBitmap = BitmapFactory.decodeResource(getResources(), ShaderData.metalShaders[position]);
		}
		else if (shaderCategory == 2)
		{
			shaderBitmap = BitmapFactory.decodeResource(getResources(), ShaderData.textShaders[position]);
		}

		// MIRROR tiling on both axes repeats the texture reflected when the text is larger than
		// the image, so neighbouring tiles meet at matching edges.
		BitmapShader shader = new BitmapShader(shaderBitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
		previewText.getPaint().setShader(shader);
		// Changing the paint's shader directly does not notify the view, so invalidate is needed
		// for the preview to redraw with the texture.
		previewText.invalidate();
	}

}	);

// Save the text to a image and return this image


saveButton.setOnClickListener(new View.OnClickListener(){

		@Override
		public void onClick(View p1)
		{
			// Whitespace-only text counts as empty; then no bitmap is made and the listener is not
			// called.
			if (previewText.getText() != null && previewText.getText().toString().trim().length() > 0)
			{		
				// The bitmap takes the preview's laid-out width and height, so it captures the
				// preview as currently displayed, with its shader, color, shadow and spacing.
				Bitmap bmp = Bitmap.createBitmap(previewText.getWidth(), previewText.getHeight(),Bitmap.Config.ARGB_8888);  
				Canvas canvas = new Canvas(bmp);
				previewText.draw(canvas);
				// Kept in the static ShaderData.textDrawable as well as being passed on through
				// the listener below.
				ShaderData.textDrawable = new BitmapDrawable(getResources(), bmp);
				ImageView imageView = new ImageView(TextActivity.this);
				imageView.setImageBitmap(bmp);
				// StickerTouchListener is attached before the view is handed over, so the receiver
				// gets an ImageView that already responds to touch.
				StickerTouchListener touchListener = new StickerTouchListener();
				imageView.setOnTouchListener(touchListener);
				saveListener.onImageReady(imageView);
			}
			// Runs whether or not a bitmap was produced, so saving with empty text simply closes
			// the screen.
			finish();


		}


	}
);
			
			}
	/**
	 * Backs the font list: each row shows the fixed label Text Font drawn in the typeface loaded
	 * from the asset at that position, so rows differ only by face.
	 */
	public class FontAdapter extends BaseAdapter {

        String[] fonts;
        Context context;

        public FontAdapter(Context context, String[] fonts) {
            // set the context
            this.context = context;

            // the string which contains the font names
            this.fonts = fonts;

        }

        @Override
        public int getCount() {
            // return number of fonts
            return fonts.length;
        }

        @Override
        public Object getItem(int position) {

            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // inflate the view from spinner1.xml
            LayoutInflater inflater = getLayoutInflater();
            // A new row is inflated and the typeface reloaded from assets on every call, since
            // convertView is not reused.
            View myView = inflater.inflate(R.layout.spinner1, parent, false);

            // get the textview
            TextView mTextView = (TextView) myView.findViewById(R.id.textViewFont);

            // set font name as the content of the textview
            mTextView.setText(fonts[position]);

            // load the asset as the typeface of the textview
            Typeface tf = Typeface.createFromAsset(context.getAssets(), fonts[position]);

            // set the typeface
            mTextView.setTypeface(tf);

            // set the text of the spinner
            mTextView.setText("Text Font");

            // return the view
            return myView;
        }
    }

	/**
	 * Implemented by the code that launches this screen; it receives the saved text as a
	 * touch-enabled ImageView.
	 */
	public interface SaveListener
	{
		void onImageReady(ImageView imgView);
	}



	class TextChangeWatcher implements TextWatcher  
	{
		@Override
		public void afterTextChanged(Editable p1)
		{
		}

		@Override
		public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4)
		{
		}

		@Override
		public void onTextChanged(CharSequence p1, int p2, int p3, int p4)
		{
			// Each edit copies the full field text to the preview rather than applying only the
			// changed range.
			syncPreviewText();
		}		




	}

	/**
	 * Maps the clicked row to the same asset name FontAdapter shows at that position; a position
	 * above 12 matches no branch and leaves the typeface unchanged.
	 */
	class FontItemClickListener implements AdapterView.OnItemClickListener
	{
		@Override
		public void onItemClick(AdapterView<?> p1, View p2, int position, long p4)
		{



			// For example, position 2 loads Alpha Romanie G98.ttf, which is fontNames[2].
			if (position == 0)
			{
				previewText.setTypeface(Typeface.createFromAsset(getAssets(), "2.ttf"));
			}
			else if (position == 1)
			{
				previewText.setTypeface(Typeface.createFromAsset(getAssets(), "14.ttf"));
			}
			else if (position == 2)
			{
				previewText.setTypeface(Typeface.createFromAsset(getAssets(), "Alpha Romanie G98.ttf"));
			}
			else if (position == 3)
			{
				previewText.setTypeface(Typeface.createFromAsset(getAssets(), "Balker.ttf"));

			}
			else if (position == 4)
			{
				previewText.setTypeface(Typeface.createFromAsset(getAssets(), "Balthazar Regular.ttf"));

			}
			else if (position == 5)
			{
				previewText.setTypeface(Typeface.createFromAsset(getAssets(), "Bandy Regular.ttf"));

			}
			else if (position == 6)
			{
				previewText.setTypeface(Typeface.createFromAsset(getAssets(), "Caligula.ttf"));

			}
			else if (position == 7)
			{
				previewText.setTypeface(Typeface.createFromAsset(getAssets(), "Carleton.ttf"));
			}
			else if (position == 8)
			{
				previewText.setTypeface(Typeface.createFromAsset(getAssets(), "Dauphin.ttf"));
			}
			else if (position == 9)
			{
				previewText.setTypeface(Typeface.createFromAsset(getAssets(), "Final Frontier.ttf"));
			}
			else if (position == 10)
			{
				previewText.setTypeface(Typeface.createFromAsset(getAssets(), "Font Error.ttf"));
			}
			else if (position == 11)
			{
				previewText.setTypeface(Typeface.createFromAsset(getAssets(), "PenguinAttack.ttf"));
			}
			else if (position == 12)
			{
				previewText.setTypeface(Typeface.createFromAsset(getAssets(), "Scurlock.ttf"));

			}

		}


	}

	/**
	 * Closes the soft keyboard once the edit field loses focus; gaining focus does nothing here.
	 */
	class FocusHideListener implements View.OnFocusChangeListener
	{
		@Override
		public void onFocusChange(View view, boolean hasFocus)
		{
			if (!hasFocus)
			{
				inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}



	}

}
