/*
 * Renders DataCountry records as detail rows, each a set of label and value TextView pairs. The
 * X-suffixed views take fixed Khmer label text in FONT_KHMER0, and their partners take values from
 * the record's getters, some joined with a unit or a second field. getView inflates the layout and
 * finds every view once per row, keeps them in a ViewHolder in the row's tag, then rewrites all
 * labels and values on each bind. The count and the rows come from dataSet.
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

import com.ralnerix.RadioKhmerNew.R;
import com.ralnerix.RadioKhmerNew.models.DataCountry;

import java.util.ArrayList;

public class AdapterWorldDetail extends ArrayAdapter<DataCountry> {

    private ArrayList<DataCountry> dataSet;
    private ArrayList<DataCountry> filterList;
    Context mContext;
    public static Typeface smartwatchFont , rupeeFont ;
    /**
     * FONT_KHMER0 appears only in this adapter and is loaded from a separate Khmer font asset; the
     * other fonts are loaded as in the sibling adapters.
     */
    public static Typeface FONT_KHMER0, FONT_KHMER1, FONT_KHMER3, FontFont;
    public static Typeface Noto;
    String myImage;


    private static class ViewHolder {
        /**
         * Each value view has a twin ending in X that shows its label; imageView and imageView2
         * are declared but are not looked up in getView.
         */
        TextView txtTitleKH, txtTitleKHx, city,cityX, bavachna,bavachnaX,land,landX,people,peopleX,increase,increaseX;
        TextView lang,langX,money,moneyX,hour,hourX,pcode,pcodeX,un,unX;
        ImageView imageView,imageView2;
    }

    public AdapterWorldDetail(ArrayList<DataCountry> data, Context context, String myImage) {
        super(context, R.layout.list_worlddetail, data);
        this.mContext = context;
        this.dataSet = data;
        this.filterList =data;
        this.myImage = myImage ;


    }
    @Override
    public int getCount() {
        return dataSet.size();
    }
    private int lastPosition = -1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // All fonts are reloaded on each call, before the row is built, so FONT_KHMER0 is ready
        // for the label views of a newly inflated row.
        FONT_KHMER0 = Typeface.createFromAsset(getContext().getAssets(), "fonts/KhBaphnom_LimonR1_230.ttf");
        FONT_KHMER1 = Typeface.createFromAsset(getContext().getAssets(), "fonts/KhmerOS.ttf");
        FONT_KHMER3 = Typeface.createFromAsset(getContext().getAssets(), "fonts/KhmerOScontent.ttf");
        FontFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/font.otf");
        Noto = Typeface.createFromAsset(getContext().getAssets(), "fonts/NotoSans-Regular.ttf");
        DataCountry dataModel = dataSet.get(position);
        ViewHolder viewHolder;
        String strText;

        if (convertView == null) {
                viewHolder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(getContext());
                convertView = inflater.inflate(R.layout.list_worlddetail, parent, false);

                // Only the label views get FONT_KHMER0; txtTitleKH and the other value views keep
                // the typeface set in the layout.
                viewHolder.txtTitleKHx  = (TextView) convertView.findViewById(R.id.titleKHx);
                viewHolder.txtTitleKHx.setTypeface(FONT_KHMER0);

                viewHolder.txtTitleKH   = (TextView) convertView.findViewById(R.id.titleKH);
                viewHolder.cityX        = (TextView) convertView.findViewById(R.id.cityX);
                viewHolder.cityX.setTypeface(FONT_KHMER0);
                viewHolder.city         = (TextView) convertView.findViewById(R.id.city);
                viewHolder.bavachnaX    = (TextView) convertView.findViewById(R.id.bavachnaX);
                viewHolder.bavachnaX.setTypeface(FONT_KHMER0);
                viewHolder.bavachna     = (TextView) convertView.findViewById(R.id.bavachna);
                viewHolder.landX        = (TextView) convertView.findViewById(R.id.landX);
                viewHolder.landX.setTypeface(FONT_KHMER0);
                viewHolder.land         = (TextView) convertView.findViewById(R.id.land);
                viewHolder.peopleX      = (TextView) convertView.findViewById(R.id.peopleX);
                viewHolder.peopleX.setTypeface(FONT_KHMER0);
                viewHolder.people       = (TextView) convertView.findViewById(R.id.people);
                viewHolder.increaseX    = (TextView) convertView.findViewById(R.id.increaseX);
                viewHolder.increaseX.setTypeface(FONT_KHMER0);
                viewHolder.increase     = (TextView) convertView.findViewById(R.id.increase);
                viewHolder.langX        = (TextView) convertView.findViewById(R.id.langX);
                viewHolder.langX.setTypeface(FONT_KHMER0);
                viewHolder.lang         = (TextView) convertView.findViewById(R.id.lang);
                viewHolder.moneyX       = (TextView) convertView.findViewById(R.id.moneyX);
                viewHolder.moneyX.setTypeface(FONT_KHMER0);
                viewHolder.money        = (TextView) convertView.findViewById(R.id.money);
                viewHolder.hourX        = (TextView) convertView.findViewById(R.id.hourX);
                viewHolder.hourX.setTypeface(FONT_KHMER0);
                viewHolder.hour         = (TextView) convertView.findViewById(R.id.hour);
                viewHolder.pcodeX       = (TextView) convertView.findViewById(R.id.pcodeX);
                viewHolder.pcodeX.setTypeface(FONT_KHMER0);
                viewHolder.pcode        = (TextView) convertView.findViewById(R.id.pcode);
                viewHolder.unX          = (TextView) convertView.findViewById(R.id.unX);
                viewHolder.unX.setTypeface(FONT_KHMER0);
                viewHolder.un           = (TextView) convertView.findViewById(R.id.un);

                // The holder is stored in the tag so a recycled row can skip the lookups below.
                convertView.setTag(viewHolder);
                convertView.setFocusable(false);
            }
        else
            {
                viewHolder = (ViewHolder) convertView.getTag();
            }

        lastPosition = position;
        // Label text is written on every bind, for new rows and recycled rows alike, so each row
        // shows the same labels.
        viewHolder.txtTitleKHx.setText( "ប្រទេស :");
        // The title is followed by the ISO3 code in parentheses; for example, "Cambodia" and "KHM"
        // give "Cambodia (KHM)". String concatenation prints a null getter result as "null".
        strText =  dataModel.getTitle() +" (" + dataModel.getCodeISO3() + ")" ;
        viewHolder.txtTitleKH.setText( strText );

        viewHolder.bavachnaX.setText( "បាវចនា :" );
        viewHolder.bavachna.setText( dataModel.getBavacna() );
        viewHolder.cityX.setText( "រាជធានី :" );
        // The city name is followed by the value of getCityEN in parentheses, in the same way as
        // the title.
        strText =  dataModel.getCity() +" (" + dataModel.getCityEN() + ")" ;
        viewHolder.city.setText(strText );

        viewHolder.landX.setText( "ផ្ទៃដី :" );
        strText =  dataModel.getLand() + " km\u00B2";
        viewHolder.land.setText( strText );

        viewHolder.peopleX.setText( "ប្រជាជន :" );
        // The population is followed by a fixed Khmer unit word; the value is shown as it comes
        // from the record.
        strText =  dataModel.getPeople() + " នាក់";
        viewHolder.people.setText( strText );

        viewHolder.increaseX.setText( "កំណើន :" );
        // The value of getNatalite is followed by a fixed Khmer note in parentheses.
        strText =  dataModel.getNatalite() +" (ក្នុងមាតា ១០០០នាក់)";
        viewHolder.increase.setText( strText );

        viewHolder.langX.setText( "ភាសា :" );
        // The remaining values are passed straight to setText, with no formatting.
        viewHolder.lang.setText( dataModel.getLang() );

        viewHolder.moneyX.setText( "រូបិយប័ណ្ណ :" );
        viewHolder.money.setText( dataModel.getMoney() );

        viewHolder.hourX.setText( "ល្វែងម៉ោង :" );
        viewHolder.hour.setText( dataModel.getHour() );
        viewHolder.pcodeX.setText( "កូដទូរស័ព្ទ :" );
        viewHolder.pcode.setText( dataModel.getPcode() );

        viewHolder.unX.setText( "សមាជិកសហប្រជាជាតិ :" );
        viewHolder.un.setText( dataModel.getUn() );

        return convertView;
    }

}
