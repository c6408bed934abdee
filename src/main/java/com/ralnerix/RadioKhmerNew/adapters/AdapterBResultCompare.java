/*
 * Binds DataBResultCompare rows to the list_bresultcompare layout as a table with four columns.
 * There are two named columns, a remainder column and a total column. Each row fills these columns
 * from the getTvoter and getTcs values, and for any year other than 2013 it also fills them from
 * the getTcm values. The remainder is always the total minus the first two columns. The
 * constructor loads the shared static typefaces from assets. getView applies them once to each
 * inflated row through a view holder kept in the view's tag.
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

import com.ralnerix.RadioKhmerNew.Config;
import com.ralnerix.RadioKhmerNew.R;
import com.ralnerix.RadioKhmerNew.models.DataBResultCompare;

import java.util.ArrayList;

public class AdapterBResultCompare extends ArrayAdapter<DataBResultCompare> {

    /**
     * Each adapter keeps the list it was built with, so getView reads only its own rows.
     */
    private ArrayList<DataBResultCompare> dataSet;
    private int lastPosition = -1;
    Context mContext;
    int sumVoter;

    static final String URL_SERVER_IMG = "https://images.example/app/imgSingle/";

    public static Typeface Noto, FONT_KHMMoul, FONT_KHMLimon;
    public static Typeface  FONT_KHMER1, FontFont;
    public static Typeface FRobotoReg, FRobotoLight;
    public static Typeface smartwatchFont, rupeeFont;

    private static class ViewHolder {
        ImageView imgNext, imageView;
        TextView txtKhContent, txtKhContent1, txtKhContent2, txtKhContent3;
        TextView txtTitle, txtTitleKH, txtKhSamleng, txtSamleng;
        TextView txtKhMekhum, txtMekhum, txtMekhum1, txtMekhum2, txtMekhum3;
        TextView txtKhChumtup1, txtChumtup1;
        TextView txtKhChumtup2, txtChumtup2;
        TextView txtKhAsanak, txtAsanak, txtAsanak1, txtAsanak2, txtAsanak3;
        TextView txtSamleng1, txtSamleng2, txtSamleng3;
    }

    public AdapterBResultCompare(ArrayList<DataBResultCompare> data, Context context) {
        super(context, R.layout.list_bresultcompare, data);
        dataSet = data;
        this.mContext = context;

        // Reassigns the class-wide static typefaces each time an adapter is built. getView reads
        // them when it inflates a row, so they must be loaded first.
        FONT_KHMER1 = Typeface.createFromAsset(getContext().getAssets(), "fonts/KhmerOS.ttf");
        FONT_KHMMoul = Typeface.createFromAsset(getContext().getAssets(),"fonts/Moul.ttf");
        FONT_KHMLimon = Typeface.createFromAsset(getContext().getAssets(), "fonts/KhBaphnom_LimonR1_230.ttf");

        FontFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/font.otf");
        FRobotoReg = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf");
        FRobotoLight = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Light.ttf");

        sumVoter = 0;
    }

    @Override
    public int getViewTypeCount() {
        // Math.max keeps at least one view type when the list is empty, since the list widget
        // rejects a count below 1.
        return Math.max(1, getCount());
    }

    // one view type per row, so a row's view is never reused for another row
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DataBResultCompare dataModel = dataSet.get(position);

        final View result;

        ViewHolder viewHolder;

        // Only a newly inflated row needs its views found and its fonts set; a recycled row gets
        // its holder back from the tag.
        if (convertView == null) {

            viewHolder = new ViewHolder();

            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_bresultcompare, parent, false);

            // Khmer headings use FONT_KHMLimon, and the numeric cells below use FRobotoReg.
            viewHolder.txtTitleKH = (TextView) convertView.findViewById(R.id.titleKH);
            viewHolder.txtTitleKH.setTypeface(FONT_KHMLimon);

            viewHolder.txtKhContent = (TextView) convertView.findViewById(R.id.txtKhContent);
            viewHolder.txtKhContent.setTypeface(FONT_KHMLimon);
            viewHolder.txtKhContent1 = (TextView) convertView.findViewById(R.id.txtKhContent1);
            viewHolder.txtKhContent1.setTypeface(FONT_KHMLimon);
            viewHolder.txtKhContent2 = (TextView) convertView.findViewById(R.id.txtKhContent2);
            viewHolder.txtKhContent2.setTypeface(FONT_KHMLimon);
            viewHolder.txtKhContent3 = (TextView) convertView.findViewById(R.id.txtKhContent3);
            viewHolder.txtKhContent3.setTypeface(FONT_KHMLimon);

            viewHolder.txtTitle = (TextView) convertView.findViewById(R.id.title);
            viewHolder.txtTitle.setTypeface(FRobotoLight);

            viewHolder.txtKhSamleng = (TextView) convertView.findViewById(R.id.txtKhSamleng);
            viewHolder.txtKhSamleng.setTypeface(FONT_KHMER1);
            viewHolder.txtSamleng = (TextView) convertView.findViewById(R.id.txtSamleng);
            viewHolder.txtSamleng.setTypeface(FRobotoReg);
            viewHolder.txtSamleng1 = (TextView) convertView.findViewById(R.id.txtSamleng1);
            viewHolder.txtSamleng1.setTypeface(FRobotoReg);
            viewHolder.txtSamleng2 = (TextView) convertView.findViewById(R.id.txtSamleng2);
            viewHolder.txtSamleng2.setTypeface(FRobotoReg);
            viewHolder.txtSamleng3 = (TextView) convertView.findViewById(R.id.txtSamleng3);
            viewHolder.txtSamleng3.setTypeface(FRobotoReg);

            viewHolder.txtKhAsanak = (TextView) convertView.findViewById(R.id.txtKhAsanak);
            viewHolder.txtKhAsanak.setTypeface(FONT_KHMER1);
            viewHolder.txtAsanak = (TextView) convertView.findViewById(R.id.txtAsanak);
            viewHolder.txtAsanak.setTypeface(FRobotoReg);
            viewHolder.txtAsanak1 = (TextView) convertView.findViewById(R.id.txtAsanak1);
            viewHolder.txtAsanak1.setTypeface(FRobotoReg);
            viewHolder.txtAsanak2 = (TextView) convertView.findViewById(R.id.txtAsanak2);
            viewHolder.txtAsanak2.setTypeface(FRobotoReg);
            viewHolder.txtAsanak3 = (TextView) convertView.findViewById(R.id.txtAsanak3);
            viewHolder.txtAsanak3.setTypeface(FRobotoReg);

            viewHolder.txtKhMekhum = (TextView) convertView.findViewById(R.id.txtKhMekhum);
            viewHolder.txtKhMekhum.setTypeface(FONT_KHMER1);

            viewHolder.txtMekhum = (TextView) convertView.findViewById(R.id.txtMekhum);
            viewHolder.txtMekhum.setTypeface(FRobotoReg);
            viewHolder.txtMekhum1 = (TextView) convertView.findViewById(R.id.txtMekhum1);
            viewHolder.txtMekhum1.setTypeface(FRobotoReg);
            viewHolder.txtMekhum2 = (TextView) convertView.findViewById(R.id.txtMekhum2);
            viewHolder.txtMekhum2.setTypeface(FRobotoReg);
            viewHolder.txtMekhum3 = (TextView) convertView.findViewById(R.id.txtMekhum3);
            viewHolder.txtMekhum3.setTypeface(FRobotoReg);

            result = convertView;

            convertView.setTag(viewHolder);

            convertView.setFocusable(false);


        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            result = convertView;
        }

        // The heading is the year, a space, then the Khmer title, so a year of 2013 gives "2013 "
        // followed by the title.
        viewHolder.txtTitleKH.setText(dataModel.getTyear() + " " + dataModel.getTitleKH());

        // Column headings are fixed except the second, which is S+H when the year parses to 2012
        // and CNRP for any other year. Integer.parseInt throws NumberFormatException if the year
        // string is not an integer.
        viewHolder.txtKhContent1.setText("CPP");
        if (Integer.parseInt(dataModel.getTyear()) == 2012) {
            viewHolder.txtKhContent2.setText("S+H");
        } else {
            viewHolder.txtKhContent2.setText("CNRP");
        }
        viewHolder.txtKhContent3.setText("ដទៃ");
        viewHolder.txtKhContent.setText("សរុប");

        String tvoter3;
        // The third column is the remainder: total minus the first two columns, for example 5000 -
        // 2600 - 2100 = 300. The arithmetic is int, so the result is negative when the two columns
        // exceed the total. Any non-integer string throws NumberFormatException.
        tvoter3 = String.valueOf(Integer.parseInt(dataModel.getTvoter()) - Integer.parseInt(dataModel.getTvoter1()) - Integer.parseInt(dataModel.getTvoter2()));

        viewHolder.txtKhSamleng.setText("សម្លេងទទួល");
        viewHolder.txtSamleng1.setText(Config.getThousandSeparator(dataModel.getTvoter1()));
        viewHolder.txtSamleng2.setText(Config.getThousandSeparator(dataModel.getTvoter2()));
        // The computed remainder goes back through String.valueOf, so getThousandSeparator
        // receives a string just as it does for the model's values.
        viewHolder.txtSamleng3.setText(Config.getThousandSeparator(tvoter3));
        viewHolder.txtSamleng.setText(Config.getThousandSeparator(dataModel.getTvoter()));

        String tAsanak3;
        // The same remainder rule applies to getTcs: with 123, 68 and 55 the third column shows 0.
        tAsanak3 = String.valueOf(Integer.parseInt(dataModel.getTcs()) - Integer.parseInt(dataModel.getTcs1()) - Integer.parseInt(dataModel.getTcs2()));

        viewHolder.txtKhAsanak.setText("អាសនៈ");
        viewHolder.txtAsanak1.setText(Config.getThousandSeparator(dataModel.getTcs1()));
        viewHolder.txtAsanak2.setText(Config.getThousandSeparator(dataModel.getTcs2()));
        viewHolder.txtAsanak3.setText(Config.getThousandSeparator(tAsanak3));
        viewHolder.txtAsanak.setText(Config.getThousandSeparator(dataModel.getTcs()));

        // For year 2013 this block is skipped, so the getTcm label and cells keep whatever text
        // the row view already holds. Other years show the getTcm values and their remainder as
        // plain strings, without thousand separators.
        if (Integer.parseInt(dataModel.getTyear()) != 2013) {
            String tMekhum3;
            tMekhum3 = String.valueOf(Integer.parseInt(dataModel.getTcm()) - Integer.parseInt(dataModel.getTcm1()) - Integer.parseInt(dataModel.getTcm2()));

            viewHolder.txtKhMekhum.setText("មេឃុំ");
            viewHolder.txtMekhum1.setText(dataModel.getTcm1());
            viewHolder.txtMekhum2.setText(dataModel.getTcm2());
            viewHolder.txtMekhum3.setText(tMekhum3);
            viewHolder.txtMekhum.setText(dataModel.getTcm());
        }

        return result;
    }
}
