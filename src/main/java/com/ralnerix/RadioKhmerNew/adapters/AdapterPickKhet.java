/*
 * Binds a list of DataBCResult rows to list_pickkhet row views for a ListView, showing a Khmer
 * title, a voter count, a tcs value, a tcm count and an image per row. The constructor keeps the
 * list and loads typefaces from assets into static fields, which all instances share and each new
 * instance overwrites. getView inflates a row view only when none is recycled, finds its child
 * views once into a ViewHolder kept in the view's tag and sets their typefaces there. It then
 * refills every text and the image on each call. The two label texts depend only on the row
 * position, and the image comes from a bundled drawable when one matches the file's base name,
 * otherwise from the server.
 */
package com.ralnerix.RadioKhmerNew.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralnerix.RadioKhmerNew.Config;
import com.ralnerix.RadioKhmerNew.R;
import com.ralnerix.RadioKhmerNew.models.DataBCResult;

import java.util.ArrayList;

public class AdapterPickKhet extends ArrayAdapter<DataBCResult> {

    /**
     * Prefix joined to the lowercased image file name when no bundled drawable has the file's base
     * name.
     */
    static final String URL_SERVER_IMG = "https://radio-media.example/RadioAtHostMonster123/imgSingle/";
    /**
     * Each adapter keeps the list it was built with, so getView reads only its own rows.
     */
    private ArrayList<DataBCResult> dataSet;
    /**
     * Context used both for the drawable lookup by name and as the Glide request owner in getView.
     */
    Context mContext;

    /**
     * Static, so every adapter instance shares these fields; each constructor reloads the fonts it
     * uses from assets and replaces what an earlier instance stored.
     */
    public static Typeface FONT_KHMER1;
    public static Typeface FONT_KHMMoul;
    public static Typeface rupeeFont;
    public static Typeface smartwatchFont;
    public static Typeface Noto;
    public static Typeface FONT_KHMLimon;
    public static Typeface FontFont;
    public static Typeface FRobotoReg;
    public static Typeface FRobotoLight;
    int sumVoter;
    // View lookup cache
    private static class ViewHolder {
        TextView txtMekhum;
        TextView txtPheakroy;
        TextView txtAsanak;
        TextView txtTitleKH;
        TextView txtTitle;
        TextView txtChumtup1;
        TextView txtChumtup2;
        TextView txtKhSamleng;
        TextView txtSamleng;
        TextView txtKHPheakroy;
        TextView txtKhAsanak;
        TextView txtKhChumtup1;
        TextView txtKhChumtup2;
        TextView txtKhMekhum;
        ImageView imageView;
    }

    /**
     * The same list reference goes to ArrayAdapter and to dataSet, so the count ArrayAdapter
     * reports matches the rows getView reads by position.
     */
    public AdapterPickKhet(ArrayList<DataBCResult> data, Context context) {
        super(context, R.layout.list_pickkhet, data);
        this.dataSet = data;
        this.mContext=context;

        // Typeface.createFromAsset throws a RuntimeException if the asset file is missing, so
        // every listed font file must exist under assets/fonts.
        FONT_KHMER1 = Typeface.createFromAsset(getContext().getAssets(), "fonts/KhmerOS.ttf");
        FONT_KHMMoul = Typeface.createFromAsset(getContext().getAssets(), "fonts/Moul.ttf");
        FONT_KHMLimon = Typeface.createFromAsset(getContext().getAssets(), "fonts/KhBaphnom_LimonR1_230.ttf");
        FontFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/font.otf");
        FRobotoReg = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf");
        FRobotoLight = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Light.ttf");
    }

    @Override
    public int getViewTypeCount() {
        // Every row has its own view type; a ListView needs at least one
        return Math.max(1, getCount());
    }

    private int lastPosition = -1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        DataBCResult dataModel = dataSet.get(position);
        // Check if an existing view is being reused, otherwise inflate the view
        AdapterPickKhet.ViewHolder viewHolder; // view lookup cache stored in tag

        // A recycled view already holds its child lookups and typefaces, so inflation,
        // findViewById and setTypeface run only for a new row view; inflating with attachToRoot
        // false lets the ListView attach it itself.
        if (convertView == null) {

            viewHolder = new AdapterPickKhet.ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.list_pickkhet, parent, false);


            viewHolder.txtTitleKH = (TextView) convertView.findViewById(R.id.titleKH);
            viewHolder.txtTitleKH.setTypeface(FONT_KHMLimon);
            viewHolder.txtTitle = (TextView) convertView.findViewById(R.id.title);
            viewHolder.txtTitle.setTypeface(FRobotoLight);

            viewHolder.txtKhSamleng = (TextView) convertView.findViewById(R.id.txtKhSamleng);
            viewHolder.txtKhSamleng.setTypeface(FONT_KHMER1);
            viewHolder.txtSamleng = (TextView) convertView.findViewById(R.id.txtSamleng);
            viewHolder.txtSamleng.setTypeface(FRobotoReg);

            viewHolder.txtKHPheakroy = (TextView) convertView.findViewById(R.id.txtKhPheakroy);
            viewHolder.txtKHPheakroy.setTypeface(FONT_KHMER1);
            viewHolder.txtPheakroy = (TextView) convertView.findViewById(R.id.txtPheakroy);
            viewHolder.txtPheakroy.setTypeface(FRobotoReg);

            viewHolder.txtKhAsanak = (TextView) convertView.findViewById(R.id.txtKhAsanak);
            viewHolder.txtKhAsanak.setTypeface(FONT_KHMER1);
            viewHolder.txtAsanak = (TextView) convertView.findViewById(R.id.txtAsanak);
            viewHolder.txtAsanak.setTypeface(FRobotoReg);


            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.img);


            convertView.setTag(viewHolder);
            convertView.setFocusable(false);

        } else {
            // A recycled view still shows its previous row's content, so every text and the image
            // below are set on every call, never only on the new-view path.
            viewHolder = (AdapterPickKhet.ViewHolder) convertView.getTag();
        }
        viewHolder.txtTitleKH.setText(dataModel.getTitleKH());

        viewHolder.txtKhSamleng.setText("ចំនួនពលរដ្ឋ៖");
        // The voter count is kept as a string and passed through Config.getThousandSeparator
        // before display.
        viewHolder.txtSamleng.setText(Config.getThousandSeparator(dataModel.getTvoter()));

        // Row 0 gets both words joined by a slash, row 1 only the word after the slash, and every
        // later row only the word before it; for example, position 5 shows the third branch.
        if (position==0){
            viewHolder.txtKHPheakroy.setText("ស្រុក/ខ័ណ្ឌ៖");
        }else if (position==1){
            viewHolder.txtKHPheakroy.setText("ខ័ណ្ឌ៖");
        }else {
            viewHolder.txtKHPheakroy.setText("ស្រុក៖");
        }

        // The tcs value is shown exactly as stored, unlike tcm below, which goes through the
        // thousand separator.
        viewHolder.txtPheakroy.setText(dataModel.getTcs());

        // Same position rule as the label above: row 0 shows both words with the slash, row 1 the
        // part after it, rows from 2 on the part before it.
        if (position==0){
            viewHolder.txtKhAsanak.setText("ឃុំ/សង្កាត់៖");
        }else if (position==1){
            viewHolder.txtKhAsanak.setText("សង្កាត់៖");
        }else {
            viewHolder.txtKhAsanak.setText("ឃុំ៖");
        }

        viewHolder.txtAsanak.setText(Config.getThousandSeparator(dataModel.getTcm()));


        // getTImage must not be null, since equals is called on it. The swap runs before
        // lowercasing, so it matches only the exact lowercase name; "P_NOIMAGE.png" is not swapped
        // and becomes "p_noimage.png".
        String imgName=dataModel.getTImage();
        if (imgName.equals("p_noimage.png")){
            imgName="p_noimageb.png";
        }
        imgName=imgName.toLowerCase();
        // The result of Config.getBaseName is the resource name used in the drawable lookup, while
        // the server URL below uses the full lowercased name.
        String ImageName= Config.getBaseName(imgName);

        int drawableId=0;
        // getIdentifier returns 0 when the app package has no drawable of that name, which selects
        // the server branch.
        drawableId=mContext.getResources().getIdentifier(ImageName,"drawable", mContext.getPackageName());
        if(drawableId==0) {
            // Remote image: cropped to fill the view, with p_noimageb shown while loading; no
            // error drawable is set on this request.
            Glide
                    .with(mContext)
                    .load(URL_SERVER_IMG + imgName)
                    .centerCrop()
                    .placeholder(R.drawable.p_noimageb)
                    .into(viewHolder.imageView);
        }else {
            // Bundled image: loaded by resource id without cropping, with p_noimageb as both
            // placeholder and error image.
            Glide
                    .with(mContext)
                    .load(drawableId)
                    .placeholder(R.drawable.p_noimageb)
                    .error(R.drawable.p_noimageb)
                    .into(viewHolder.imageView);
        }




        // Return the completed view to render on screen
        return convertView;


    }

}
