/*
 * Models the data behind a home screen as a tree of serializable beans: a risk-score block, a
 * track-reminders block built from many small nested beans, and a list of image configurations.
 * Every nested type is static, so each can be built or serialized on its own, and each getter or
 * setter just reads or writes one field. Nothing is filled in by a constructor, so any branch may
 * be null and a reader has to check each level before going down, for example getTrackReminders()
 * before getTrackReminders().getMainDoctor().getName().
 */
package com.hq.hepatitis.bean;

import java.io.Serializable;
import java.util.List;

public class HomeBean implements Serializable {

    /**
     * Scores arrive and stay as strings; turning them into numbers, and handling blank or
     * non-numeric ones, is left to the caller.
     */
    private HighRiskFactorBean highRiskFactor;
    /**
     * Groups one string and ten nested beans; see TrackRemindersBean for how each part may be
     * absent.
     */
    private TrackRemindersBean trackReminders;
    /**
     * The setter keeps the caller's list reference itself, so later edits to that list show
     * through getImageConfigs; a null list and an empty one are both possible.
     */
    private List<ImageConfigsBean> imageConfigs;

    public HighRiskFactorBean getHighRiskFactor() {
        return highRiskFactor;
    }

    public void setHighRiskFactor(HighRiskFactorBean highRiskFactor) {
        this.highRiskFactor = highRiskFactor;
    }

    public TrackRemindersBean getTrackReminders() {
        return trackReminders;
    }

    public void setTrackReminders(TrackRemindersBean trackReminders) {
        this.trackReminders = trackReminders;
    }

    public List<ImageConfigsBean> getImageConfigs() {
        return imageConfigs;
    }

    public void setImageConfigs(List<ImageConfigsBean> imageConfigs) {
        this.imageConfigs = imageConfigs;
    }

    /**
     * Five strings: score, three further score fields and a suggestion. Nothing here computes
     * score from the other three or checks that they agree, so whatever values were set are
     * returned as is.
     */
    public static class HighRiskFactorBean implements Serializable {

        private String score;
        private String hbsagScore;
        private String hbvdnaScore;
        private String gestationScore;
        private String suggest;

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getHbsagScore() {
            return hbsagScore;
        }

        public void setHbsagScore(String hbsagScore) {
            this.hbsagScore = hbsagScore;
        }

        public String getHbvdnaScore() {
            return hbvdnaScore;
        }

        public void setHbvdnaScore(String hbvdnaScore) {
            this.hbvdnaScore = hbvdnaScore;
        }

        public String getGestationScore() {
            return gestationScore;
        }

        public void setGestationScore(String gestationScore) {
            this.gestationScore = gestationScore;
        }

        public String getSuggest() {
            return suggest;
        }

        public void setSuggest(String suggest) {
            this.suggest = suggest;
        }
    }

    /**
     * Eleven references, one String and ten beans, all left null until a setter runs; each can be
     * present or absent independently of the rest.
     */
    public static class TrackRemindersBean implements Serializable {

        private AddBabyInfoButtonBean addBabyInfoButton;
        private AgainPregnancyButtonBean againPregnancyButton; //下一胎的妊娠按钮
        /**
         * The one plain String among the reminder parts, so it is read directly rather than
         * through a nested bean's getter.
         */
        private String doctorNotice;
        private DeliveryButtonBean deliveryButton;
        private SheetUploadBean sheetUpload;
        private SuggestionBean suggestion;
        private PregnancyButtonBean pregnancyButton;
        private VisitTimeBean visitTime;
        private MainDoctorBean mainDoctor;
        private VisitRemindBean visitRemind;
        private RemindBean remind;

        /**
         * These accessor names differ from the field name by one letter, so tools that bind
         * through accessor names see a different property key than tools that bind directly to
         * fields.
         */
        public AddBabyInfoButtonBean getAddBabyInfoButtion() {
            return addBabyInfoButton;
        }

        public void setAddBabyInfoButtion(AddBabyInfoButtonBean addBabyInfoButton) {
            this.addBabyInfoButton = addBabyInfoButton;
        }

        public String getDoctorNotice() {
            return doctorNotice;
        }

        public void setDoctorNotice(String doctorNotice) {
            this.doctorNotice = doctorNotice;
        }

        public DeliveryButtonBean getDeliveryButton() {
            return deliveryButton;
        }

        public void setDeliveryButton(DeliveryButtonBean deliveryButton) {
            this.deliveryButton = deliveryButton;
        }

        public AgainPregnancyButtonBean getAgainPregnancyButton() {
            return againPregnancyButton;
        }

        public void setAgainPregnancyButton(AgainPregnancyButtonBean againPregnancyButton) {
            this.againPregnancyButton = againPregnancyButton;
        }

        public SheetUploadBean getSheetUpload() {
            return sheetUpload;
        }

        public void setSheetUpload(SheetUploadBean sheetUpload) {
            this.sheetUpload = sheetUpload;
        }

        public SuggestionBean getSuggestion() {
            return suggestion;
        }

        public void setSuggestion(SuggestionBean suggestion) {
            this.suggestion = suggestion;
        }

        public PregnancyButtonBean getPregnancyButton() {
            return pregnancyButton;
        }

        public void setPregnancyButton(PregnancyButtonBean pregnancyButton) {
            this.pregnancyButton = pregnancyButton;
        }

        public VisitTimeBean getVisitTime() {
            return visitTime;
        }

        public void setVisitTime(VisitTimeBean visitTime) {
            this.visitTime = visitTime;
        }

        public MainDoctorBean getMainDoctor() {
            return mainDoctor;
        }

        public void setMainDoctor(MainDoctorBean mainDoctor) {
            this.mainDoctor = mainDoctor;
        }

        public VisitRemindBean getVisitRemind() {
            return visitRemind;
        }

        public void setVisitRemind(VisitRemindBean visitRemind) {
            this.visitRemind = visitRemind;
        }

        public RemindBean getRemind() {
            return remind;
        }

        public void setRemind(RemindBean remind) {
            this.remind = remind;
        }

        /**
         * The only button bean with a field; its babyNumber is a public int, read and written
         * directly with no accessor, unlike SuggestionBean's private String babyNumber.
         */
        public static class AddBabyInfoButtonBean implements Serializable {
            public int babyNumber;
        }

        /**
         * Has no fields, so the only thing an instance can convey is its presence: whether the
         * matching reference in TrackRemindersBean is null or not.
         */
        public static class SheetUploadBean implements Serializable {
        }

        /**
         * Fieldless, like SheetUploadBean; only its presence carries information.
         */
        public static class AgainPregnancyButtonBean implements Serializable {
        }

        /**
         * Fieldless too; a non-null deliveryButton is all it can express.
         */
        public static class DeliveryButtonBean implements Serializable {
        }

        /**
         * Eleven strings: a baby count, a content text, three unnumbered descriptions, and a DNA
         * and an HBsAg description for each of babies one, two and three.
         */
        public static class SuggestionBean implements Serializable {

            /**
             * A String, and not tied to the per-baby fields: a value such as 4 still finds slots
             * for only three babies, and a value of 1 does not clear the second and third.
             */
            private String babyNumber;
            private String content;
            private String dnaDesc;
            private String liverDesc;
            private String hbsagDesc;
            /**
             * The per-baby pairs follow one naming pattern, One, Two, Three; nothing is indexed,
             * so a fourth baby would need new fields and accessors.
             */
            private String babyOneDnaDesc;
            private String babyOneHbsagDesc;
            private String babyTwoDnaDesc;
            private String babyTwoHbsagDesc;
            private String babyThreeDnaDesc;
            private String babyThreeHbsagDesc;

            public String getBabyNumber() {
                return babyNumber;
            }

            public void setBabyNumber(String babyNumber) {
                this.babyNumber = babyNumber;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getDnaDesc() {
                return dnaDesc;
            }

            public void setDnaDesc(String dnaDesc) {
                this.dnaDesc = dnaDesc;
            }

            public String getLiverDesc() {
                return liverDesc;
            }

            public void setLiverDesc(String liverDesc) {
                this.liverDesc = liverDesc;
            }

            public String getHbsagDesc() {
                return hbsagDesc;
            }

            public void setHbsagDesc(String hbsagDesc) {
                this.hbsagDesc = hbsagDesc;
            }

            public String getBabyOneDnaDesc() {
                return babyOneDnaDesc;
            }

            public void setBabyOneDnaDesc(String babyOneDnaDesc) {
                this.babyOneDnaDesc = babyOneDnaDesc;
            }

            public String getBabyOneHbsagDesc() {
                return babyOneHbsagDesc;
            }

            public void setBabyOneHbsagDesc(String babyOneHbsagDesc) {
                this.babyOneHbsagDesc = babyOneHbsagDesc;
            }

            public String getBabyTwoDnaDesc() {
                return babyTwoDnaDesc;
            }

            public void setBabyTwoDnaDesc(String babyTwoDnaDesc) {
                this.babyTwoDnaDesc = babyTwoDnaDesc;
            }

            public String getBabyTwoHbsagDesc() {
                return babyTwoHbsagDesc;
            }

            public void setBabyTwoHbsagDesc(String babyTwoHbsagDesc) {
                this.babyTwoHbsagDesc = babyTwoHbsagDesc;
            }

            public String getBabyThreeDnaDesc() {
                return babyThreeDnaDesc;
            }

            public void setBabyThreeDnaDesc(String babyThreeDnaDesc) {
                this.babyThreeDnaDesc = babyThreeDnaDesc;
            }

            public String getBabyThreeHbsagDesc() {
                return babyThreeHbsagDesc;
            }

            public void setBabyThreeHbsagDesc(String babyThreeHbsagDesc) {
                this.babyThreeHbsagDesc = babyThreeHbsagDesc;
            }
        }

        /**
         * Fieldless as well; presence is its only content.
         */
        public static class PregnancyButtonBean implements Serializable {
        }

        /**
         * VisitTimeBean, VisitRemindBean and RemindBean share one shape, a single content string,
         * yet are distinct types, so one cannot be passed where another is expected and moving
         * text between them means copying the string.
         */
        public static class VisitTimeBean implements Serializable {

            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * Four strings for the main doctor. It overlaps DoctorInfoBean.InfectionVoBean in phone,
         * name and photo but is an unrelated type with different field names, so neither converts
         * to the other by assignment.
         */
        public static class MainDoctorBean implements Serializable {

            /**
             * Plain strings set only through the setters; the photo is whatever string was stored,
             * with no loading or checking here.
             */
            private String phone;
            private String remark;  //添加医生备注
            private String name;
            private String photo;

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }
        }

        /**
         * Kept as its own type even though its content mirrors VisitTimeBean's; setting one leaves
         * the other unchanged.
         */
        public static class VisitRemindBean implements Serializable {

            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        public static class RemindBean implements Serializable {

            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }

    /**
     * One image configuration: strings for id, image url, link url and content, remark, and create
     * and update times and persons, plus one int show flag.
     */
    public static class ImageConfigsBean implements Serializable {

        private String image_Config_Id;
        private String image_Config_Url;
        /**
         * An int rather than a boolean, so any integer is stored unchanged and an unset flag reads
         * as 0; nothing in this bean filters hidden entries out of the list.
         */
        private int image_Config_Is_Show;
        /**
         * Linked url and linked content are independent; nothing here requires one when the other
         * is set.
         */
        private String image_Config_Linked_Url;
        private String image_Config_Linked_Content;
        private String image_Config_Remark;
        /**
         * Create and update times and persons are stored as given, with no parsing, ordering or
         * defaults.
         */
        private String image_Config_Create_Time;
        private String image_Config_Create_Person;
        private String image_Config_Update_Time;
        private String image_Config_Update_Person;

        public String getImage_Config_Id() {
            return image_Config_Id;
        }

        public void setImage_Config_Id(String image_Config_Id) {
            this.image_Config_Id = image_Config_Id;
        }

        public String getImage_Config_Url() {
            return image_Config_Url;
        }

        public void setImage_Config_Url(String image_Config_Url) {
            this.image_Config_Url = image_Config_Url;
        }

        public int getImage_Config_Is_Show() {
            return image_Config_Is_Show;
        }

        public void setImage_Config_Is_Show(int image_Config_Is_Show) {
            this.image_Config_Is_Show = image_Config_Is_Show;
        }

        public String getImage_Config_Linked_Url() {
            return image_Config_Linked_Url;
        }

        public void setImage_Config_Linked_Url(String image_Config_Linked_Url) {
            this.image_Config_Linked_Url = image_Config_Linked_Url;
        }

        public String getImage_Config_Linked_Content() {
            return image_Config_Linked_Content;
        }

        public void setImage_Config_Linked_Content(String image_Config_Linked_Content) {
            this.image_Config_Linked_Content = image_Config_Linked_Content;
        }

        public String getImage_Config_Remark() {
            return image_Config_Remark;
        }

        public void setImage_Config_Remark(String image_Config_Remark) {
            this.image_Config_Remark = image_Config_Remark;
        }

        public String getImage_Config_Create_Time() {
            return image_Config_Create_Time;
        }

        public void setImage_Config_Create_Time(String image_Config_Create_Time) {
            this.image_Config_Create_Time = image_Config_Create_Time;
        }

        public String getImage_Config_Create_Person() {
            return image_Config_Create_Person;
        }

        public void setImage_Config_Create_Person(String image_Config_Create_Person) {
            this.image_Config_Create_Person = image_Config_Create_Person;
        }

        public String getImage_Config_Update_Time() {
            return image_Config_Update_Time;
        }

        public void setImage_Config_Update_Time(String image_Config_Update_Time) {
            this.image_Config_Update_Time = image_Config_Update_Time;
        }

        public String getImage_Config_Update_Person() {
            return image_Config_Update_Person;
        }

        public void setImage_Config_Update_Person(String image_Config_Update_Person) {
            this.image_Config_Update_Person = image_Config_Update_Person;
        }
    }
}
