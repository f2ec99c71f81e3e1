/*
 * Contract pairing a medical-records view, which receives a MedicalRecordsBean, with a presenter
 * that fetches records by a key string.
 */
package com.hq.hepatitis.ui.tools.cases;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.base.IView;
import com.hq.hepatitis.bean.MedicalRecordsBean;

public interface CasesConstrats {
    interface View extends IView {
        void addMedicationRecords(MedicalRecordsBean medicationRecordsBean);
    }

    interface Presenter extends IPresenter<View> {
        void getMedicationRecords(String key);
    }
}
