/*
 * Binds a list of DataBCResult rows to the list_berkhet row layout. Each row shows a title,
 * several counts with thousand separators, its share of the total voter count as a percentage, and
 * an image. The constructor loads typefaces from assets into static fields and sums every row's
 * getTvoter value once into sumVoter; getView then reads those fonts and that total for every row
 * it binds. A row's image is a bundled drawable matching the row's image base name, or is loaded
 * from the server image path when no such drawable exists.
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

public class AdapterBERkhet extends ArrayAdapter<DataBCResult> {

    /**
     * Each adapter keeps the list it was built with, so getView reads only its own rows.
     */
    private ArrayList<DataBCResult> dataSet;
    private int lastPosition = -1;
    Context mContext;
    /**
     * Sum of getTvoter over all rows, computed only in the constructor, so it reflects the list as
     * it was then.
     */
    int sumVoter;

    static final String URL_SERVER_IMG = "https://images.example/app/imgSingle/";

    /**
     * Static, so all adapter instances share these typefaces and each new adapter replaces them.
     */
    public static Typeface Noto, FONT_KHMMoul, FONT_KHMLimon;
    public static Typeface  FONT_KHMER1, FontFont;
    public static Typeface FRobotoReg, FRobotoLight;
    public static Typeface smartwatchFont, rupeeFont;

    private static class ViewHolder {
        ImageView imageView;
        TextView txtTitle;
        TextView txtKhMekhum, txtMekhum;
        TextView txtKhChumtup1, txtChumtup1;
        TextView txtKhChumtup2, txtChumtup2;
        TextView txtTitleKH, txtKhAsanak, txtAsanak;
        TextView txtKhSamleng, txtSamleng;
        TextView txtKHPheakroy, txtPheakroy;
    }

    public AdapterBERkhet(ArrayList<DataBCResult> data, Context context) {
        super(context, R.layout.list_berkhet, data);
        dataSet = data;
        this.mContext = context;

        // Fonts must be loaded before any getView call, because getView applies them to each newly
        // inflated row.
        FONT_KHMER1 = Typeface.createFromAsset(getContext().getAssets(), "fonts/KhmerOS.ttf");
        FONT_KHMMoul = Typeface.createFromAsset(getContext().getAssets(),"fonts/Moul.ttf");
        FONT_KHMLimon = Typeface.createFromAsset(getContext().getAssets(), "fonts/KhBaphnom_LimonR1_230.ttf");

        FontFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/font.otf");
        FRobotoReg = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf");
        FRobotoLight = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Light.ttf");

        sumVoter = 0;
        // Integer.parseInt throws NumberFormatException if any row's voter string is not a plain
        // integer, which makes construction fail. Rows with 1200, 800 and 0 voters give a total of
        // 2000.
        for (int i=0; i < dataSet.size(); i++) {
            sumVoter = sumVoter + Integer.parseInt(dataSet.get(i).getTvoter());
        }
    }

    @Override
    public int getViewTypeCount() {
        // Math.max keeps the count at least 1 for an empty list, because the list widget rejects a
        // view type count below 1.
        return Math.max(1, getCount());
    }

    // one view type per row, so a row's view is never reused for another row
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DataBCResult dataModel = dataSet.get(position);

        final View result;

        ViewHolder viewHolder;

        // A new row is inflated, its text views are looked up once and given fonts, and the holder
        // is stored in the view's tag. A recycled view takes its holder from the tag and skips the
        // lookups.
        if (convertView == null) {

            viewHolder = new ViewHolder();

            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_berkhet, parent, false);

            viewHolder.txtTitleKH = (TextView) convertView.findViewById(R.id.titleKH);
            viewHolder.txtTitleKH.setTypeface(FONT_KHMLimon);

            viewHolder.txtKhMekhum = (TextView) convertView.findViewById(R.id.txtKhMekhum);
            viewHolder.txtKhMekhum.setTypeface(FONT_KHMER1);

            viewHolder.txtMekhum = (TextView) convertView.findViewById(R.id.txtMekhum);
            viewHolder.txtMekhum.setTypeface(FRobotoReg);

            viewHolder.txtKhChumtup1 = (TextView) convertView.findViewById(R.id.txtKhChumtup1);
            viewHolder.txtKhChumtup1.setTypeface(FONT_KHMER1);

            viewHolder.txtChumtup1 = (TextView) convertView.findViewById(R.id.txtChumtup1);
            viewHolder.txtChumtup1.setTypeface(FRobotoReg);

            viewHolder.txtKhChumtup2 = (TextView) convertView.findViewById(R.id.txtKhChumtup2);
            viewHolder.txtKhChumtup2.setTypeface(FONT_KHMER1);

            viewHolder.txtChumtup2 = (TextView) convertView.findViewById(R.id.txtChumtup2);
            viewHolder.txtChumtup2.setTypeface(FRobotoReg);

            viewHolder.txtTitle = (TextView) convertView.findViewById(R.id.title);
            viewHolder.txtTitle.setTypeface(FRobotoLight);

            viewHolder.txtKhAsanak = (TextView) convertView.findViewById(R.id.txtKhAsanak);
            viewHolder.txtKhAsanak.setTypeface(FONT_KHMER1);

            viewHolder.txtAsanak = (TextView) convertView.findViewById(R.id.txtAsanak);
            viewHolder.txtAsanak.setTypeface(FRobotoReg);

            viewHolder.txtKhSamleng = (TextView) convertView.findViewById(R.id.txtKhSamleng);
            viewHolder.txtKhSamleng.setTypeface(FONT_KHMER1);

            viewHolder.txtSamleng = (TextView) convertView.findViewById(R.id.txtSamleng);
            viewHolder.txtSamleng.setTypeface(FRobotoReg);

            viewHolder.txtKHPheakroy = (TextView) convertView.findViewById(R.id.txtKhPheakroy);
            viewHolder.txtKHPheakroy.setTypeface(FONT_KHMER1);
            viewHolder.txtPheakroy = (TextView) convertView.findViewById(R.id.txtPheakroy);
            viewHolder.txtPheakroy.setTypeface(FRobotoReg);

            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.img);

            result = convertView;

            convertView.setTag(viewHolder);
            convertView.setFocusable(false);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            result = convertView;
        }

        viewHolder.txtTitle.setText(dataModel.getTitle());

        // Each count is parsed as a double, and its label and value are written only when the
        // count is above zero. A zero count leaves the views with their layout text. A string that
        // does not parse throws NumberFormatException.
        if (Double.parseDouble(dataModel.getTcm()) > 0) {
            viewHolder.txtKhAsanak.setText("អាសនៈ៖");
            viewHolder.txtAsanak.setText(Config.getThousandSeparator(dataModel.getTcm()));
        }

        viewHolder.txtTitleKH.setText(dataModel.getTitleKH());
        if (Double.parseDouble(dataModel.getTcc()) > 0) {
            viewHolder.txtKhMekhum.setText("មេឃុំ៖");
            viewHolder.txtMekhum.setText(Config.getThousandSeparator(dataModel.getTcc()));
        }

        if (Double.parseDouble(dataModel.getTcd()) > 0) {
            viewHolder.txtKhChumtup1.setText("ជំទប់ទី១៖");
            viewHolder.txtChumtup1.setText(Config.getThousandSeparator(dataModel.getTcd()));
        }

        if (Double.parseDouble(dataModel.getTcs()) > 0) {
            viewHolder.txtKhChumtup2.setText("ជំទប់ទី២៖");
            viewHolder.txtChumtup2.setText(Config.getThousandSeparator(dataModel.getTcs()));
        }

        if (Double.parseDouble(dataModel.getTvoter()) > 0) {
            viewHolder.txtKhSamleng.setText("សម្លេង៖");
            viewHolder.txtSamleng.setText(Config.getThousandSeparator(dataModel.getTvoter()));
        }

        // The percentage is this row's voters divided by sumVoter, times 100, formatted to two
        // decimals: 300 of 2000 gives 15.00%. The check skips the division when the total is zero.
        if (sumVoter > 0) {
            double dPheakroy = ((double) Integer.parseInt(dataModel.getTvoter()) / sumVoter) * 100;
            DecimalFormat numberFormat = new DecimalFormat("0.00");
            String sPheakroy = numberFormat.format(dPheakroy) + "%";
            viewHolder.txtKHPheakroy.setText("ភាគរយ៖");
            viewHolder.txtPheakroy.setText(sPheakroy);
        }

        // The lowercased name serves two uses: with the type stripped, it is the drawable lookup
        // key; in full, it is appended to the server image path.
        String sImgName = dataModel.getTImage().toLowerCase();
        String sImageName = Config.getBaseName(sImgName); //get image name without type
        // getIdentifier returns 0 when no bundled drawable has this name.
        int resImage = mContext.getResources().getIdentifier(sImageName, "drawable", mContext.getPackageName());

        // When no drawable matches, the image is loaded from the server with centre cropping and
        // p_noimageb shows meanwhile. Only the bundled branch also sets p_noimageb as the error
        // image.
        if (resImage == 0) {
            Glide.with(mContext)
                    .load(URL_SERVER_IMG + sImgName).centerCrop()
                    .placeholder(R.drawable.p_noimageb)
                    .into(viewHolder.imageView);
        } else {
            Glide.with(mContext)
                    .load(resImage)
                    .placeholder(R.drawable.p_noimageb)
                    .error(R.drawable.p_noimageb)
                    .into(viewHolder.imageView);
        }

        return result;
    }
}
