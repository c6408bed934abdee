/*
 * Binds DataBCResult rows into R.layout.list_berdetail rows, and every figure is written on every
 * bind. Each row shows a Khmer title with Tcd appended, the vote count, the votes as a percentage
 * of that row's own Tcs, the Tcm figure and an image. The constructor only loads the static
 * typefaces; unlike AdapterBER, no total across rows is computed, because each percentage uses
 * that row's fields. getView inflates a row and caches its views in a ViewHolder. It then loads
 * the image through Glide, either as a bundled drawable or as a file from URL_SERVER_IMG. Each
 * position is its own view type.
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

import java.text.DecimalFormat;
import java.util.ArrayList;

public class AdapterBERDetail extends ArrayAdapter<DataBCResult> {

    Context mContext;
    /**
     * Each adapter keeps the list it was built with, so getView reads only its own rows.
     */
    private ArrayList<DataBCResult> dataSet;
    private int lastPosition = -1;
   public static Typeface smartwatchFont,rupeeFont,Noto;
    static final String URL_SERVER_IMG = "https://radio-server.example/imgSingle/"; //base url of remote item images
    /**
     * Static typefaces are shared by every AdapterBERDetail, and each constructor call reloads
     * them from assets.
     */
    public static Typeface FONT_KHMMoul;
    public static Typeface FONT_KHMLimon,FontFont;
    public static Typeface FONT_KHMER1,FRobotoReg,FRobotoLight;

    private static class ViewHolder {
        TextView txtChumtup1,txtChumtup2,txtAsanak,txtPheakroy,txtKhAsanak,txtKHPheakroy,txtKhSamleng,txtSamleng,txtMekhum,txtKhMekhum,txtKhChumtup1,txtKhChumtup2,txtTitle,txtTitleKH;

        ImageView imageView,imgNext;

    }

    int sumVoter;

    /**
     * The layout id passed to super matches the one getView inflates. Nothing is parsed here, so
     * bad numbers only surface when a row is bound.
     */
    public AdapterBERDetail(ArrayList<DataBCResult> data, Context context) {
        super(context, R.layout.list_berdetail, data);
        this.dataSet = data;
        this.mContext = context;

        FONT_KHMER1 = Typeface.createFromAsset(getContext().getAssets(), "fonts/KhmerOS.ttf");
        FONT_KHMMoul = Typeface.createFromAsset(getContext().getAssets(), "fonts/Moul.ttf");
        FONT_KHMLimon = Typeface.createFromAsset(getContext().getAssets(), "fonts/KhBaphnom_LimonR1_230.ttf");
        FontFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/font.otf");
        FRobotoReg = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf");
        FRobotoLight = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Light.ttf");

    }


    // one view type per row, so rows never share recycled views
    @Override
    public int getViewTypeCount() {
        // Math.max keeps the type count at least 1, because a ListView rejects fewer, which an
        // empty list would otherwise give.
        return Math.max(1, getCount());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        DataBCResult dataModel = dataSet.get(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        // Only a new view is inflated and given typefaces; a recycled one brings its ViewHolder in
        // its tag.
        if (convertView == null) {

            viewHolder = new ViewHolder();

            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.list_berdetail, parent, false);


            viewHolder.txtTitleKH = (TextView) convertView.findViewById(R.id.titleKH);
            viewHolder.txtTitleKH.setTypeface(FONT_KHMLimon);

            viewHolder.txtTitle = (TextView) convertView.findViewById(R.id.title);
            viewHolder.txtTitle.setTypeface(FRobotoLight);




            viewHolder.txtKhSamleng = (TextView)  convertView.findViewById(R.id.txtKhSamleng);
            viewHolder.txtKhSamleng.setTypeface(FONT_KHMER1);
            viewHolder.txtSamleng = (TextView)  convertView.findViewById(R.id.txtSamleng);
            viewHolder.txtSamleng.setTypeface(FRobotoReg);

            viewHolder.txtKHPheakroy= (TextView)  convertView.findViewById(R.id.txtKhPheakroy);
            viewHolder.txtKHPheakroy.setTypeface(FONT_KHMER1);
            viewHolder.txtPheakroy= (TextView)  convertView.findViewById(R.id.txtPheakroy);
            viewHolder.txtPheakroy.setTypeface(FRobotoReg);

            viewHolder.txtKhAsanak= (TextView)  convertView.findViewById(R.id.txtKhAsanak);
            viewHolder.txtKhAsanak.setTypeface(FONT_KHMER1);
            viewHolder.txtAsanak= (TextView)  convertView.findViewById(R.id.txtAsanak);
            viewHolder.txtAsanak.setTypeface(FRobotoReg);

            viewHolder.imageView = (ImageView)  convertView.findViewById(R.id.img);




            convertView.setTag(viewHolder);
            convertView.setFocusable(false);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // Tcd is shown in parentheses after the Khmer title, so a title "X" with Tcd "5" is
        // displayed as "X (5)".
        String s_tcd =dataModel.getTcd();

        viewHolder.txtTitle.setText(dataModel.getTitle());
        viewHolder.txtTitleKH.setText(dataModel.getTitleKH()+" ("+s_tcd+")");

        // No positivity checks here, unlike the other adapters: labels and values are set on every
        // bind, so zero counts are shown too.
        viewHolder.txtKhSamleng.setText("សម្លេង៖");
        viewHolder.txtSamleng.setText(Config.getThousandSeparator(dataModel.getTvoter()) );


        // The percentage uses a per-row denominator and double division: Tvoter 120 and Tcs 480
        // give 120.0 / 480 * 100 = 25.0, shown as "25.00%". A Tcs of "0" does not throw, because
        // the division is done in double, and gives Infinity or NaN instead. A non-integer string
        // in either field throws NumberFormatException.
        double percent = (double) Integer.parseInt(dataModel.getTvoter())/ Integer.parseInt(dataModel.getTcs()) *100;
        DecimalFormat df = new DecimalFormat("0.00");

        viewHolder.txtKHPheakroy.setText("ភាគរយ៖");
        viewHolder.txtPheakroy.setText(df.format(percent) + "%");

        viewHolder.txtKhAsanak.setText("អាសនៈ៖");
        viewHolder.txtAsanak.setText(Config.getThousandSeparator(dataModel.getTcm()));


        String img = dataModel.getTImage();

        // The match is exact and case-sensitive and runs before lowercasing; it swaps the default
        // image name for the alternate placeholder file.
        if(img.equals("p_noimage.png")){
            img = "p_noimageb.png";
        }
        // Lowercased because Android resource names are lowercase. The same lowercase name also
        // forms the server URL below.
        img = img.toLowerCase();

        String res = Config.getBaseName(img);
        // getIdentifier returns 0 when no drawable has the name produced by Config.getBaseName,
        // which selects the server branch.
        int  imgRes = mContext.getResources().getIdentifier(res, "drawable",  mContext.getPackageName());

        // no bundled drawable with that name: load the image from the server
        if(imgRes==0){
            Glide.with(mContext).
                    load(URL_SERVER_IMG + img).centerCrop().
                    placeholder(R.drawable.p_noimageb).
                    into(viewHolder.imageView);

        } else{
            // A bundled drawable is loaded by resource id, with p_noimageb as both the placeholder
            // and the error image.
            Glide.with(mContext).
                    load( imgRes).
                    placeholder(R.drawable.p_noimageb).
                    error(R.drawable.p_noimageb).
                    into(viewHolder.imageView);
        }

        return convertView;
    }


    /**
     * Position n is view type n, matching getViewTypeCount, so recycled views return only to their
     * own row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
