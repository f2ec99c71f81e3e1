package com.hq.hepatitis.ui.tools.knowledge.viewholder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hq.hepatitis.R;
import com.hq.hepatitis.bean.KnowledgeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A knowledge type row (TypeViewHolder on layout_type_item) bound to one bean and then reused for another. */
@RunWith(RobolectricTestRunner.class)
public class TypeViewHolderTest {

    private static KnowledgeBean bean(String title, String introduce, String clicks) {
        KnowledgeBean b = new KnowledgeBean();
        b.setKnowledge_Info_Title(title);
        b.setKnowledge_Info_Content_Introduce(introduce);
        b.setClicks(clicks);
        return b;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aReusedRowShowsTheNewBeanUnflagged() {
        View row = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.layout_type_item, null);
        TypeViewHolder holder = new TypeViewHolder(row);
        List<Object> flags = new ArrayList<>();
        holder.setClickLisener((v, position, data) -> flags.add(v.getTag()));
        holder.onBindViewHolder(row, bean("母婴阻断", "孕晚期抗病毒", "12"), 0);
        assertEquals("母婴阻断", text(row, R.id.tv_knowledge_type_title));
        row.findViewById(R.id.llyt_knowledge_type).performClick();
        assertEquals(true, flags.get(0));
        row.findViewById(R.id.llyt_knowledge_type_content).performClick();
        assertEquals(Integer.MAX_VALUE, ((TextView) row.findViewById(R.id.tv_knowledge_type_content)).getMaxLines());

        holder.onBindViewHolder(row, bean("疫苗接种", "出生后12小时内", "3"), 1);
        assertEquals("疫苗接种", text(row, R.id.tv_knowledge_type_title));
        assertEquals("出生后12小时内", text(row, R.id.tv_knowledge_type_content));
        assertEquals("3", text(row, R.id.tv_knowledge_type_number));
        assertEquals(4, ((TextView) row.findViewById(R.id.tv_knowledge_type_content)).getMaxLines());
        ImageView img = (ImageView) row.findViewById(R.id.img_knowledge_type);
        assertEquals(R.drawable.un_flag, shadowOf(img.getDrawable()).getCreatedFromResId());
        row.findViewById(R.id.llyt_knowledge_type).performClick();
        assertEquals(true, flags.get(1));
    }
}
