/*
 * Maps a pair of enum keys, a target language and a text id, to a string literal: button labels,
 * month names, validation messages and prompts whose text spells out Yes and No. Callers pass one
 * enumlanguageswitch constant and one enumDatatxt constant to the static lang method. lang runs a
 * two-level switch: the outer level picks the TOLEN or TOLTH branch, and the inner level assigns
 * the literal for the key. No state is kept between calls, so the result depends only on the two
 * arguments and calls may come in any order. Adding a text means adding its constant to
 * enumDatatxt and a case in both branches of lang.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;

/**
 * Extends Activity, yet every member shown here is static (nested enums are implicitly static).
 * lang is therefore reached through the class name and needs no Activity instance, context or
 * lifecycle call.
 */
public class MainParameterLanguage extends Activity {

    /**
     * Selects which outer branch of lang answers. A nested enum is implicitly static, so other
     * classes can use it as MainParameterLanguage.enumlanguageswitch without a static keyword.
     */
    public enum enumlanguageswitch {
        /**
         * Picks the first outer case of lang, whose button labels are English words such as Save,
         * Cancel and OK.
         */
        TOLEN,
        /**
         * Picks the second outer case, whose button labels are Thai; for example, param_btnsave
         * gives บันทึกข้อมูล here instead of Save.
         */
        TOLTH
    }

    /**
     * Keys for the texts lang returns. The static modifier is redundant on a nested enum. Constant
     * order sets ordinal() and values() order, but lang switches by constant and never uses
     * either, so a new key may go anywhere. It still needs a case in both branches of lang, or
     * lang hands back the initial empty mtxt for it.
     */
    public static enum enumDatatxt {
        // Button Name
        param_btnsaves,
        /**
         * Paired with param_btnsaves above as two separate save labels: SaveA and SaveB in the
         * first branch, and the Thai save word followed by A or B in the second.
         */
        param_btnsavea,
        param_btnsave,
        param_btnTemplate,
        param_btncancel,
        param_btnnew,
        param_btnadd,
        param_btnedit,
        param_btnupdate,
        param_btnview,
        param_btndone,
        param_btnback,
        param_btnnext,
        param_btndelete,
        param_btnmove,
        param_btnsearch,
        param_btnstart,
        param_btnstop,
        param_btndownload,
        param_btnupload,
        /**
         * Renaming this or any constant means changing its case labels in both inner switches too,
         * because an enum case label must name an existing constant or compilation fails.
         */
        param_btnsyncronization,
        param_btnyes,
        param_btnno,
        param_btnok,
        param_btnsend,
        param_btnsolve,
        param_btnselected,
        param_btnlogin,
        param_btnlogout,
        param_btnexit,
        param_btnhome,
        /**
         * For these six count-stock keys, both branches return English sentences.
         */
        param_report_countstock_itemno,
        param_report_countstock_itemcheck,
        param_report_countstock_itemqty,
        param_report_countstock_itemface,
        param_report_countstock_itemretail,
        param_report_countstock_itemexp,
        /**
         * Twelve month keys numbered 01 to 12 in calendar order. lang does no arithmetic lookup,
         * so a caller holding a month number must first turn it into the matching constant.
         */
        param_month_01,
        param_month_02,
        param_month_03,
        param_month_04,
        param_month_05,
        param_month_06,
        param_month_07,
        param_month_08,
        param_month_09,
        param_month_10,
        param_month_11,
        param_month_12,
        /**
         * First of the prompt keys. Many prompt texts are Thai sentences that name the choices
         * with the literal words Yes and No.
         */
        param_alert_customerselect_done,
        /**
         * A button label declared among the alert keys. Its place in the enum has no effect on
         * lang, which returns Detail or its Thai form for it.
         */
        param_btndetails,
        param_alert_customerselect_select,
        param_alert_customerselect_select_outplan,
        param_alert_customerselect_select_addplan,
        param_alert_customerselect_select_success,
        /**
         * Both branches return an empty string for this key, which is the same value lang gives
         * for a key with no case. A caller therefore cannot tell the two apart.
         */
        param_alert_collection_report,
        param_alert_customerselect_select_inplan,
        param_alert_collection_report_select,
        param_alert_collection_report_done,
        param_alert_collection_report_new,
        param_alert_collection_report_detail,
        param_alert_collection_report_cancel,
        param_alert_collection_report_cancel_c,
        param_alert_collection_report_cancel_p,
        param_alert_collection_report_cancel_n,
        param_alert_collection_report_cancel_export,
        /**
         * Invoice list and detail keys. detail_done, detail_done_clear and detail_done_print are
         * three separate exit prompts, and the last two carry longer text ahead of the same Yes/No
         * ending.
         */
        param_alert_collection_invoice_list_select,
        param_alert_collection_invoice_list_done,
        param_alert_collection_invoice_detail_done,
        param_alert_collection_invoice_detail_done_clear,
        param_alert_collection_invoice_detail_done_print,
        param_alert_collection_invoice_detail_print,
        param_alert_collection_invoice_detail_detail,
        /**
         * Two keys for the deduct step: one selection prompt and one exit prompt.
         */
        param_alert_collection_invoice_deduct_select,
        param_alert_collection_invoice_deduct_done,
        /**
         * Cash keys follow the same done, save and save_* pattern as the transfer, credit and cheq
         * groups below, but have no bank, number, date or redundance key.
         */
        param_alert_collection_invoice_cash_done,
        param_alert_collection_invoice_cash_save,
        param_alert_collection_invoice_cash_save_free,
        param_alert_collection_invoice_cash_save_over,
        param_alert_collection_invoice_cash_save_all,
        /**
         * Transfer keys add a bank check and a transfer-number check. Their redundance key is
         * declared near the end of the enum, not in this group.
         */
        param_alert_collection_invoice_transfer_done,
        param_alert_collection_invoice_transfer_save,
        param_alert_collection_invoice_transfer_save_bank,
        param_alert_collection_invoice_transfer_save_transnum,
        param_alert_collection_invoice_transfer_save_all,
        param_alert_collection_invoice_transfer_save_over,
        /**
         * Credit keys add bank, card-number and thru checks. save_thru has no counterpart in the
         * cheq group, which uses save_date instead.
         */
        param_alert_collection_invoice_credit_done,
        param_alert_collection_invoice_credit_save,
        param_alert_collection_invoice_credit_save_bank,
        param_alert_collection_invoice_credit_save_creditnum,
        param_alert_collection_invoice_credit_save_all,
        param_alert_collection_invoice_credit_save_over,
        param_alert_collection_invoice_credit_save_thru,
        /**
         * Cheq keys mirror the credit group, with cheqnum and date in place of creditnum and thru.
         */
        param_alert_collection_invoice_cheq_done,
        param_alert_collection_invoice_cheq_save,
        param_alert_collection_invoice_cheq_save_bank,
        param_alert_collection_invoice_cheq_save_cheqnum,
        param_alert_collection_invoice_cheq_save_all,
        param_alert_collection_invoice_cheq_save_over,
        param_alert_collection_invoice_cheq_save_date,
        /**
         * Four keys for collection detail: a plain notice, a selection prompt, an exit prompt and
         * a delete prompt.
         */
        param_alert_collection_detail,
        param_alert_collection_detail_select,
        param_alert_collection_detail_done,
        param_alert_collection_detail_del,
        /**
         * Issue keys are split into list, form and solve. Each has its own done key, although the
         * texts returned for these done keys are identical.
         */
        param_alert_issue_list_done,
        param_alert_issue_list_select,
        param_alert_issue_list_new,
        param_alert_issue_list_view,
        param_alert_issue_form_done,
        param_alert_issue_form_done_edit,
        param_alert_issue_form_save,
        param_alert_issue_form_save_free,
        param_alert_issue_form_save_success,
        param_alert_issue_solve_done,
        param_alert_issue_solve_done_skip,
        param_alert_issue_solve_select,
        param_alert_issue_solve_solve,
        /**
         * Count-stock keys are split into list, itemlist and form groups, each with its own select
         * and done keys.
         */
        param_alert_countstock_list_done,
        param_alert_countstock_list_new,
        param_alert_countstock_list_view,
        param_alert_countstock_list_cancel,
        param_alert_countstock_list_cancel_export,
        param_alert_countstock_list_cancel_success,
        param_alert_countstock_list_select,
        param_alert_countstock_itemlist_select,
        param_alert_countstock_itemlist_done,
        param_alert_countstock_itemlist_add,
        param_alert_countstock_itemlist_edit,
        param_alert_countstock_itemlist_cancel,
        /**
         * form_done and form_done_sum are distinct constants but map to identical text within each
         * branch.
         */
        param_alert_countstock_form_done,
        param_alert_countstock_form_done_sum,
        param_alert_countstock_form_save,
        param_alert_countstock_form_save_success,
        param_alert_countstock_form_save_redundance,
        param_alert_countstock_form_search,
        param_alert_countstock_form_itemcode,
        param_alert_countstock_form_qty,
        param_alert_countstock_form_qty_over,
        param_alert_countstock_form_unit,
        param_alert_countstock_form_unit_redundance,
        param_alert_countstock_form_face,
        param_alert_countstock_form_retail,
        param_alert_countstock_form_expire,
        param_alert_countstock_form_expire_lower,
        param_alert_countstock_form_select,
        /**
         * Exit keys for the customer menu. exit_complate keeps its spelling as written and returns
         * a longer warning before the same Yes/No ending.
         */
        param_alert_customer_menu_exit,
        param_alert_customer_menu_exit_complate,
        /**
         * Redundance keys for transfer, credit and cheq, declared apart from their groups. Enum
         * order does not affect lang, which matches each of these in both branches.
         */
        param_alert_collection_invoice_transfer_save_redundance,
        param_alert_collection_invoice_credit_save_redundance,
        param_alert_collection_invoice_cheq_save_redundance,
        /**
         * Java allows the trailing comma after the last constant before the enum body closes, so
         * the list ends without a semicolon.
         */
        param_alert_image_save,
        param_alert_image_exit,


    }


    /**
     * Returns the literal held by the case for refertxt inside the branch for langua. A null
     * argument makes the switch on it throw NullPointerException. Example: lang(TOLEN,
     * param_btnok) enters the first outer case, matches param_btnok and returns OK, while
     * lang(TOLTH, param_btnok) returns ตกลง.
     */
    public static String lang(enumlanguageswitch langua, enumDatatxt refertxt) {
        // Starts empty and is overwritten by at most one case. Every assignment is a string
        // literal, so lang never returns null.
        String mtxt = "";

        // Each outer case is a braced block followed by break, so at most one inner switch runs
        // per call.
        switch (langua) {
            case TOLEN: {
                // Inner switch for the first language. It has no default, so an unmatched key
                // leaves mtxt unchanged instead of throwing.
                switch (refertxt) {

                    // Each case assigns and then breaks. Dropping a break lets the next case
                    // overwrite mtxt; without the break here, param_btnsaves would return SaveB.
                    case param_btnsaves:            mtxt = "SaveA"; break;
                    case param_btnsavea:            mtxt = "SaveB"; break;
                    case param_btnsave:             mtxt = "Save"; break;
                    // Template is returned unchanged in both branches.
                    case param_btnTemplate:         mtxt = "Template"; break;
                    case param_btncancel:           mtxt = "Cancel"; break;
                    case param_btnnew:              mtxt = "New"; break;
                    case param_btnadd:              mtxt = "Add"; break;
                    case param_btnedit:             mtxt = "Edit"; break;
                    case param_btnupdate:           mtxt = "Update"; break;
                    case param_btnview:             mtxt = "View"; break;
                    case param_btndone:             mtxt = "Done"; break;
                    case param_btnback:             mtxt = "Back"; break;
                    case param_btnnext:             mtxt = "Next"; break;
                    case param_btndelete:           mtxt = "Delete"; break;
                    case param_btnmove:             mtxt = "Move"; break;
                    case param_btnsearch:           mtxt = "Search"; break;
                    case param_btnstart:            mtxt = "Start"; break;
                    case param_btnstop:             mtxt = "Stop"; break;
                    case param_btndownload:         mtxt = "Download"; break;
                    case param_btnupload:           mtxt = "Upload"; break;
                    case param_btnsyncronization:   mtxt = "Sync"; break;
                    case param_btnyes:              mtxt = "Yes"; break;
                    case param_btnno:               mtxt = "No"; break;
                    case param_btnok:               mtxt = "OK"; break;
                    case param_btnsend:             mtxt = "Send"; break;
                    case param_btnsolve:            mtxt = "Solve"; break;
                    case param_btnselected:         mtxt = "Select"; break;
                    case param_btnlogin:            mtxt = "Login"; break;
                    case param_btnlogout:           mtxt = "Logout"; break;
                    case param_btnexit:             mtxt = "Exit"; break;
                    case param_btnhome:             mtxt = "Home"; break;
                    // Matched here among the button cases even though its constant sits among the
                    // alert keys. Case order inside a switch has no effect on which case matches.
                    case param_btndetails:          mtxt = "Detail"; break;

                    // Report messages are returned exactly as written, so any edit here changes
                    // the text users see.
                    case param_report_countstock_itemno:            mtxt = "Please select Item before save"; break;
                    case param_report_countstock_itemcheck:         mtxt = "Not found!,Please select Other Item"; break;
                    case param_report_countstock_itemqty:           mtxt = "Please fillout Item amout before save"; break;
                    case param_report_countstock_itemface:          mtxt = "Please fillout Facing amout before save"; break;
                    case param_report_countstock_itemretail:        mtxt = "Please fillout retail price"; break;
                    case param_report_countstock_itemexp:           mtxt = "Please fillout item expire date"; break;

                    // Month names in this branch are Thai text. lang does no date formatting; it
                    // only returns the string for the month constant.
                    case param_month_01:            mtxt = "มกราคม"; break;
                    case param_month_02:            mtxt = "กุมภาพันธ์"; break;
                    case param_month_03:            mtxt = "มีนาคม"; break;
                    case param_month_04:            mtxt = "เมษายน"; break;
                    case param_month_05:            mtxt = "พฤษภาคม"; break;
                    case param_month_06:            mtxt = "มิถุนายน"; break;
                    case param_month_07:            mtxt = "กรกฎาคม"; break;
                    case param_month_08:            mtxt = "สิงหาคม"; break;
                    case param_month_09:            mtxt = "กันยายน"; break;
                    case param_month_10:            mtxt = "ตุลาคม"; break;
                    case param_month_11:            mtxt = "พฤศจิกายน"; break;
                    case param_month_12:            mtxt = "ธันวาคม"; break;

                    // Customer selection texts. outplan, addplan and inplan contain Yes and No in
                    // their text, while select and select_success are plain messages without them.
                    case param_alert_customerselect_done:               mtxt = "ต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;
                    case param_alert_customerselect_select:             mtxt = "กรุณาเลือกลูกค้าที่ต้องการทำรายการ"; break;
                    case param_alert_customerselect_select_outplan:     mtxt = "ลูกค้าที่เลือกอยู่นอกแผนการเดินทางที่วางไว้ต้องการเลือกลูกค้านี้กด Yes เลือกลูกค้าใหม่กด No"; break;
                    case param_alert_customerselect_select_addplan:     mtxt = "เพิ่มลูกค้าที่เลือกลงในแผนการเดินทางวันนี้กด Yes เลือกลูกค้าใหม่กด No"; break;
                    case param_alert_customerselect_select_success:      mtxt = "ทำการเพิ่มลงในแผนการเดินทางเรียบร้อยแล้ว"; break;
                    case param_alert_customerselect_select_inplan:      mtxt = "เลือกลูกค้าคนนี้กด Yes เลือกลูกค้าใหม่กด No"; break;

                    // A caller that displays this key gets a blank message.
                    case param_alert_collection_report:                 mtxt = ""; break;
                    case param_alert_collection_report_select:          mtxt = "กรุณาเลือกเอกสารที่ต้องการทำรายการ"; break;
                    case param_alert_collection_report_done:            mtxt = "ต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;
                    case param_alert_collection_report_new:             mtxt = "ต้องการสร้างเอกสารใหม่กด Yes ไม่ต้องการ  No"; break;
                    case param_alert_collection_report_detail:          mtxt = "ต้องการดูรายละเอียดของเอกสารกด Yes ไม่ต้องการ  No"; break;
                    case param_alert_collection_report_cancel:          mtxt = "ต้องการยกเลิกเอกสารรายการนี้กด Yes ไม่ต้องการกด No"; break;
                    case param_alert_collection_report_cancel_c:        mtxt = "เอกสารรายการนี้ถูกยกเลิกแล้ว"; break;
                    case param_alert_collection_report_cancel_p:        mtxt = "เอกสารรายการนี้พิมพ์แล้วต้องการยกเลิกกด Yes ไม่ต้องการกด No"; break;
                    case param_alert_collection_report_cancel_n:        mtxt = "เอกสารรายการนี้ไม่สมบูรณ์ต้องการยกเลิกกด Yes ไม่ต้องการกด No"; break;
                    case param_alert_collection_report_cancel_export:   mtxt = "เอกสารรายการนี้ถูกส่งไปยังสำนักงานแล้วไม่สามารถยกเลิกรายการได้"; break;

                    // list_done returns the same exit text as the other done keys but is its own
                    // literal, so editing one leaves the rest unchanged.
                    case param_alert_collection_invoice_list_select:                mtxt = "กรุณาเลือกเอกสารเรียกเก็บเงินที่ต้องการทำรายการ"; break;
                    case param_alert_collection_invoice_list_done:                  mtxt = "ต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;
                    case param_alert_collection_invoice_detail_done:                mtxt = "ต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;
                    // done_clear and done_print return longer texts that add a warning before the
                    // Yes/No ending.
                    case param_alert_collection_invoice_detail_done_clear:          mtxt = "การทำรายการยังไม่สมบูรณ์ ข้อมูลในรายการนี้จะถูกลบ กรุณายืนยันความต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;
                    case param_alert_collection_invoice_detail_done_print:          mtxt = "ยังไม่ได้พิมพ์เอกสารในรายการนี้ ข้อมูลในรายการนี้จะถูกลบ กรุณายืนยันความต้องการออกจากหน้านี้ ต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;
                    case param_alert_collection_invoice_detail_print:               mtxt = "ต้องการพิมพ์เอกสารกด Yes ไม่ต้องการกด No"; break;
                    case param_alert_collection_invoice_detail_detail:              mtxt = "ต้องการดูรายละเอียดกด Yes ไม่ต้องการกด No"; break;

                    case param_alert_collection_invoice_deduct_select: mtxt = "กรุณาเลือกเอกสารส่วนลดที่ต้องการทำรายการ"; break;
                    case param_alert_collection_invoice_deduct_done: mtxt = "ต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;

                    // Cash texts. Among the cash save keys, only cash_save carries a Yes/No
                    // choice; save_free, save_over and save_all are plain notices.
                    case param_alert_collection_invoice_cash_done:                  mtxt = "ต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;
                    case param_alert_collection_invoice_cash_save:                  mtxt = "ต้องการบันทึกการทำรายการกด Yes ไม่ต้องการกด No"; break;
                    case param_alert_collection_invoice_cash_save_free:             mtxt = "ข้อมูลไม่ครบถ้วน หรือยอดชำระเท่ากับ ศูนย์ กรุณาทำให้สมบูรณ์"; break;
                    case param_alert_collection_invoice_cash_save_over:             mtxt = "ระบุยอดที่ต้องชำระไม่ถูกต้อง กรุณาแก้ไข"; break;
                    case param_alert_collection_invoice_cash_save_all:              mtxt = "กรุณาระบุยอดที่ต้องชำระเต็มจำนวน"; break;

                    // Transfer texts. save_all and save_over return the same strings as the
                    // matching cash keys, each kept as a separate literal.
                    case param_alert_collection_invoice_transfer_done:              mtxt = "ต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;
                    case param_alert_collection_invoice_transfer_save:              mtxt = "ต้องการบันทึกการทำรายการกด Yes ไม่ต้องการกด No"; break;
                    case param_alert_collection_invoice_transfer_save_bank:         mtxt = "ยังไม่ได้เลือกธนาคารที่ต้องการทำรายการ"; break;
                    case param_alert_collection_invoice_transfer_save_transnum:     mtxt = "ยังไม่ได้ระบุเลขที่ใบโอนเงิน"; break;
                    case param_alert_collection_invoice_transfer_save_all:          mtxt = "กรุณาระบุยอดที่ต้องชำระเต็มจำนวน"; break;
                    case param_alert_collection_invoice_transfer_save_over:         mtxt = "ระบุยอดที่ต้องชำระไม่ถูกต้อง กรุณาแก้ไข"; break;
                    // The transfer redundance case is matched here, although its constant is
                    // declared at the end of the enum.
                    case param_alert_collection_invoice_transfer_save_redundance:   mtxt = "ข้อมูลซ้ำซ้อน กรุณาแก้ไขใหม่่"; break;

                    // Credit texts. save_bank returns the same text as the transfer and cheq bank
                    // keys.
                    case param_alert_collection_invoice_credit_done:                mtxt = "ต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;
                    case param_alert_collection_invoice_credit_save:                mtxt = "ต้องการบันทึกการทำรายการกด Yes ไม่ต้องการกด No"; break;
                    case param_alert_collection_invoice_credit_save_bank:           mtxt = "ยังไม่ได้เลือกธนาคารที่ต้องการทำรายการ"; break;
                    case param_alert_collection_invoice_credit_save_creditnum:      mtxt = "ยังไม่ได้ระบุเลขบัตรเครดิต"; break;
                    case param_alert_collection_invoice_credit_save_all:            mtxt = "กรุณาระบุยอดที่ต้องชำระเต็มจำนวน"; break;
                    case param_alert_collection_invoice_credit_save_over:           mtxt = "ระบุยอดที่ต้องชำระไม่ถูกต้อง กรุณาแก้ไข"; break;
                    case param_alert_collection_invoice_credit_save_thru:           mtxt = "กรุณาระบุวันหมดอายุของบัตร"; break;
                    case param_alert_collection_invoice_credit_save_redundance:     mtxt = "ข้อมูลซ้ำซ้อน กรุณาแก้ไขใหม่่"; break;

                    // Cheq texts. save_cheqnum and save_date take the place of the credit group's
                    // number and expiry checks.
                    case param_alert_collection_invoice_cheq_done:                  mtxt = "ต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;
                    case param_alert_collection_invoice_cheq_save:                  mtxt = "ต้องการบันทึกการทำรายการกด Yes ไม่ต้องการกด No"; break;
                    case param_alert_collection_invoice_cheq_save_bank:             mtxt = "ยังไม่ได้เลือกธนาคารที่ต้องการทำรายการ"; break;
                    case param_alert_collection_invoice_cheq_save_cheqnum:          mtxt = "ยังไม่ได้ระบุเลขที่เช็ค"; break;
                    case param_alert_collection_invoice_cheq_save_all:              mtxt = "กรุณาระบุยอดที่ต้องชำระเต็มจำนวน"; break;
                    case param_alert_collection_invoice_cheq_save_over:             mtxt = "ระบุยอดที่ต้องชำระไม่ถูกต้อง กรุณาแก้ไข"; break;
                    case param_alert_collection_invoice_cheq_save_date:             mtxt = "กรุณาระบุวันที่"; break;
                    case param_alert_collection_invoice_cheq_save_redundance:       mtxt = "ข้อมูลซ้ำซ้อน กรุณาแก้ไขใหม่่"; break;

                    // These cases put break directly after the semicolon with no space. This is
                    // formatting only and behaves like every other case.
                    case param_alert_collection_detail:                             mtxt = "ลบแล้ว";break;
                    case param_alert_collection_detail_select:                      mtxt = "กรุณาเลือกรายการที่ต้องการลบ";break;
                    case param_alert_collection_detail_done:                        mtxt = "ต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;
                    case param_alert_collection_detail_del:                         mtxt = "ต้องการลบรายการนี้กด Yes ไม่ต้องการกด No"; break;

                    // Issue texts. form_save_success and the select keys are plain notices, while
                    // new, view, save, solve and the done keys carry Yes/No text.
                    case param_alert_issue_list_done:                               mtxt = "ต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;
                    case param_alert_issue_list_select:                             mtxt = "กรุณาเลือกเอกสารที่ต้องการทำรายการ"; break;
                    case param_alert_issue_list_new:                                mtxt = "ต้องการสร้างเอกสารใหม่กด Yes ไม่ต้องการ  No"; break;
                    case param_alert_issue_list_view:                               mtxt = "ต้องการดูรายละเอียดกด Yes ไม่ต้องการ  No"; break;
                    case param_alert_issue_form_done:                               mtxt = "ต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;
                    // form_done_edit differs from form_done by a longer text before the same
                    // Yes/No ending.
                    case param_alert_issue_form_done_edit:                          mtxt = "มีการแก้ไขข้อมูลในรายการนี้ ข้อมูลจะไม่ถูกบันทึก กรุณายืนยันความต้องการอีกครั้ง ต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;
                    case param_alert_issue_form_save:                               mtxt = "ต้องการบันทึกการทำรายการกด Yes ไม่ต้องการกด No"; break;
                    case param_alert_issue_form_save_free:                          mtxt = "ข้อมูลไม่ครบถ้วน หรือไม่มีข้อมูล กรุณาทำให้สมบูรณ์"; break;
                    case param_alert_issue_form_save_success:                       mtxt = "บันทึกข้อมูลเรียบร้อยแล้ว"; break;
                    case param_alert_issue_solve_done:                              mtxt = "ต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;
                    case param_alert_issue_solve_done_skip:                         mtxt = "ต้องการข้ามขั้นตอนนี้กด Yes ไม่ต้องการกด No"; break;
                    case param_alert_issue_solve_select:                            mtxt = "กรุณาเลือกเอกสารที่ต้องการทำรายการ"; break;
                    case param_alert_issue_solve_solve:                             mtxt = "ดำเนินการตามที่ระบุในเอกสารแล้วกด Yes ยังไม่ดำเนินการกด No"; break;

                    // Count-stock texts. list_cancel_export returns the same text as
                    // collection_report_cancel_export.
                    case param_alert_countstock_list_done:                          mtxt = "ต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;
                    case param_alert_countstock_list_new:                           mtxt = "ต้องการสร้างเอกสารใหม่กด Yes ไม่ต้องการ  No"; break;
                    case param_alert_countstock_list_view:                          mtxt = "ต้องการดูรายละเอียดกด Yes ไม่ต้องการ  No"; break;
                    case param_alert_countstock_list_cancel:                        mtxt = "ต้องการยกเลิกเอกสารรายการนี้กด Yes ไม่ต้องการ  No"; break;
                    case param_alert_countstock_list_cancel_export:                 mtxt = "เอกสารรายการนี้ถูกส่งไปยังสำนักงานแล้วไม่สามารถยกเลิกรายการได้"; break;
                    case param_alert_countstock_list_cancel_success:                mtxt = "ยกเลิกข้อมูลเรียบร้อยแล้ว"; break;
                    case param_alert_countstock_list_select:                        mtxt = "กรุณาเลือกเอกสารที่ต้องการทำรายการ"; break;
                    case param_alert_countstock_itemlist_select:                    mtxt = "กรุณาเลือกสินค้าที่ต้องการทำรายการ"; break;
                    case param_alert_countstock_itemlist_done:                      mtxt = "ต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;
                    case param_alert_countstock_itemlist_add:                       mtxt = "ต้องการเพิ่มสินค้าที่ต้องการทำรายการอีกกด Yes ไม่ต้องการ  No"; break;
                    case param_alert_countstock_itemlist_edit:                      mtxt = "ต้องการแก้ไขข้อมูลสินค้ารายการนี้กด Yes ไม่ต้องการ  No"; break;
                    case param_alert_countstock_itemlist_cancel:                    mtxt = "ต้องการลบสินค้ารายการนี้กด Yes ไม่ต้องการ  No"; break;
                    case param_alert_countstock_form_done:                          mtxt = "ต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;
                    // form_done_sum maps to the same text as form_done just above.
                    case param_alert_countstock_form_done_sum:                      mtxt = "ต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;
                    case param_alert_countstock_form_save:                          mtxt = "ต้องการบันทึกการทำรายการกด Yes ไม่ต้องการกด No"; break;
                    case param_alert_countstock_form_save_success:                  mtxt = "บันทึกข้อมูลเรียบร้อยแล้ว"; break;
                    // This redundance text differs from the collection redundance texts, because
                    // each group owns its own literal.
                    case param_alert_countstock_form_save_redundance:               mtxt = "ข้อมูลซ้ำซ้อนกรุณาดำเนินการใหม่อีกครั้ง"; break;
                    case param_alert_countstock_form_search:                        mtxt = "ค้นหาข้อมูล"; break;
                    case param_alert_countstock_form_itemcode:                      mtxt = "กรุณาระบุรหัสสินค้า"; break;
                    case param_alert_countstock_form_qty:                           mtxt = "กรุณาระบุจำนวน"; break;
                    case param_alert_countstock_form_qty_over:                      mtxt = "จำนวนมากเกินไปกรุณาแก้ไข"; break;
                    case param_alert_countstock_form_unit:                          mtxt = "กรุณาเลือกหน่วยสินค้า"; break;
                    case param_alert_countstock_form_unit_redundance:               mtxt = "หน่วยนี้มีการบันทึกแล้วกรุณาเลือกหน่วยอื่น"; break;
                    case param_alert_countstock_form_face:                          mtxt = "กรุณาระบุจำนวนหน้าตั้ง"; break;
                    case param_alert_countstock_form_retail:                        mtxt = "กรุณาระบุราคาขาย"; break;
                    case param_alert_countstock_form_expire:                        mtxt = "กรุณาระบุวันหมดอายุของสินค้า"; break;
                    case param_alert_countstock_form_expire_lower:                  mtxt = "ระบุวันหมดอายุของสินค้าไม่ถูกต้อง กรุณาแก้ไขใหม่"; break;
                    case param_alert_countstock_form_select:                        mtxt = "กรุณาเลือกสินค้าที่ต้องการทำรายการ"; break;

                    // Customer menu and image texts close the first branch. image_exit returns the
                    // shared exit text.
                    case param_alert_customer_menu_exit:                            mtxt = "ต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;
                    case param_alert_customer_menu_exit_complate:                   mtxt = "ยังทำรายการไม่ครบ กรุณายืนยันความต้องการอีกครั้ง ต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;
                    case param_alert_image_save:                                    mtxt = "ต้องการบันทึกภาพนี้กด Yes ไม่ต้องการกด No"; break;
                    case param_alert_image_exit:                                    mtxt = "ต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;

                }
            }
            // Without this break, control would fall through into the TOLTH case, whose inner
            // switch would reassign mtxt. lang(TOLEN, param_btnok) would then return ตกลง instead
            // of OK.
            break;
            // Second branch. A new key needs a case here as well as in the first branch, or this
            // branch returns the initial empty mtxt for it.
            case TOLTH: {
                // Inner switch for the second language, also without a default, so an unmatched
                // key leaves mtxt unchanged.
                switch (refertxt) {
                    // Button labels here are Thai, except that the A and B suffixes on the two
                    // extra save labels and the Template label stay in Latin letters.
                    case param_btnsaves:            mtxt = "บันทึกA"; break;
                    case param_btnsavea:            mtxt = "บันทึกB"; break;
                    case param_btnsave:             mtxt = "บันทึกข้อมูล"; break;
                    case param_btnTemplate:         mtxt = "Template"; break;
                    case param_btncancel:           mtxt = "ยกเลิกข้อมูล"; break;
                    case param_btnnew:              mtxt = "สร้าง"; break;
                    case param_btnadd:              mtxt = "เพิ่ม"; break;
                    case param_btnedit:             mtxt = "แก้ไข"; break;
                    case param_btnupdate:           mtxt = "ปรับปรุงข้อมูล"; break;
                    case param_btnview:             mtxt = "แสดงข้อมูล"; break;
                    case param_btndone:             mtxt = "เสร็จสิ้น"; break;
                    case param_btnback:             mtxt = "ย้อนกลับ"; break;
                    case param_btnnext:             mtxt = "ถัดไป"; break;
                    case param_btndelete:           mtxt = "ลบข้อมูล"; break;
                    case param_btnmove:             mtxt = "เลื่อน"; break;
                    case param_btnsearch:           mtxt = "ค้นหา"; break;
                    case param_btnstart:            mtxt = "เริ่ม"; break;
                    case param_btnstop:             mtxt = "หยุด"; break;
                    case param_btndownload:         mtxt = "นำข้อมูลลง"; break;
                    case param_btnupload:           mtxt = "ส่งข้อมูลขึ้น"; break;
                    case param_btnsyncronization:   mtxt = "ปรับแต่งข้อมูล"; break;
                    case param_btnyes:              mtxt = "ใช่"; break;
                    case param_btnno:               mtxt = "ไม่ใช่"; break;
                    case param_btnok:               mtxt = "ตกลง"; break;
                    case param_btnsend:             mtxt = "ส่ง"; break;
                    case param_btnsolve:            mtxt = "ดำเนินการแล้ว"; break;
                    case param_btnselected:         mtxt = "เลือก"; break;
                    case param_btnlogin:            mtxt = "เข้าสู่ระบบ"; break;
                    case param_btnlogout:           mtxt = "ออกจากระบบ"; break;
                    case param_btnexit:             mtxt = "ออก"; break;
                    case param_btnhome:             mtxt = "จุดตั้งต้น"; break;
                    case param_btndetails:          mtxt = "รายละเอียด"; break;

                    // The same six count-stock report keys. This branch returns English sentences
                    // for them as well.
                    case param_report_countstock_itemno:            mtxt = "Please select Item before save"; break;
                    case param_report_countstock_itemcheck:         mtxt = "Not found!,Please select Other Item"; break;
                    case param_report_countstock_itemqty:           mtxt = "Please fillout Item amout before save"; break;
                    case param_report_countstock_itemface:          mtxt = "Please fillout Facing amout before save"; break;
                    case param_report_countstock_itemretail:        mtxt = "Please fillout retail price"; break;
                    case param_report_countstock_itemexp:           mtxt = "Please fillout item expire date"; break;

                    // Month names for this branch are separate literals from the first branch's,
                    // so editing one branch's month text leaves the other unchanged.
                    case param_month_01:            mtxt = "มกราคม"; break;
                    case param_month_02:            mtxt = "กุมภาพันธ์"; break;
                    case param_month_03:            mtxt = "มีนาคม"; break;
                    case param_month_04:            mtxt = "เมษายน"; break;
                    case param_month_05:            mtxt = "พฤกษภาคม"; break;
                    case param_month_06:            mtxt = "มิถุนายน"; break;
                    case param_month_07:            mtxt = "กรกฎาคม"; break;
                    case param_month_08:            mtxt = "สิงหาคม"; break;
                    case param_month_09:            mtxt = "กันยายน"; break;
                    case param_month_10:            mtxt = "ตุลาคม"; break;
                    case param_month_11:            mtxt = "พฤศจิกายน"; break;
                    case param_month_12:            mtxt = "ธันวาคม"; break;

                    // Customer selection texts for this branch. outplan, addplan and
                    // select_success are shorter here than in the first branch.
                    case param_alert_customerselect_done:               mtxt = "ต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;
                    case param_alert_customerselect_select:             mtxt = "กรุณาเลือกลูกค้าที่ต้องการทำรายการ"; break;
                    case param_alert_customerselect_select_outplan:     mtxt = "ลูกค้าที่เลือกอยู่นอกแผนที่วางไว้ต้องการเลือกลูกค้านี้กด Yes เลือกลูกค้าใหม่กด No"; break;
                    case param_alert_customerselect_select_addplan:     mtxt = "เพิ่มลูกค้าที่เลือกลงในแผนวันนี้กด Yes เลือกลูกค้าใหม่กด No"; break;
                    case param_alert_customerselect_select_success:     mtxt = "ทำการเพิ่มลงในแผนเรียบร้อยแล้ว"; break;
                    case param_alert_customerselect_select_inplan:      mtxt = "เลือกลูกค้าคนนี้กด Yes เลือกลูกค้าใหม่กด No"; break;

                    // Empty text here too, like the first branch's case for this key.
                    case param_alert_collection_report:                 mtxt = ""; break;
                    case param_alert_collection_report_select:          mtxt = "กรุณาเลือกเอกสารที่ต้องการทำรายการ"; break;
                    case param_alert_collection_report_done:            mtxt = "ต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;
                    case param_alert_collection_report_new:             mtxt = "ต้องการสร้างเอกสารใหม่กด Yes ไม่ต้องการ  No"; break;
                    case param_alert_collection_report_detail:          mtxt = "ต้องการดูรายละเอียดของเอกสารกด Yes ไม่ต้องการ  No"; break;
                    case param_alert_collection_report_cancel:          mtxt = "ต้องการยกเลิกเอกสารรายการนี้กด Yes ไม่ต้องการกด No"; break;
                    case param_alert_collection_report_cancel_c:        mtxt = "เอกสารรายการนี้ถูกยกเลิกแล้ว"; break;
                    case param_alert_collection_report_cancel_p:        mtxt = "เอกสารรายการนี้พิมพ์แล้วต้องการยกเลิกกด Yes ไม่ต้องการกด No"; break;
                    case param_alert_collection_report_cancel_n:        mtxt = "เอกสารรายการนี้ไม่สมบูรณ์ต้องการยกเลิกกด Yes ไม่ต้องการกด No"; break;
                    case param_alert_collection_report_cancel_export:   mtxt = "เอกสารรายการนี้ถูกส่งไปยังสำนักงานแล้วไม่สามารถยกเลิกรายการได้"; break;

                    // Collection invoice texts for this branch, in the same key order as the first
                    // branch.
                    case param_alert_collection_invoice_list_select:                mtxt = "กรุณาเลือกเอกสารเรียกเก็บเงินที่ต้องการทำรายการ"; break;
                    case param_alert_collection_invoice_list_done:                  mtxt = "ต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;
                    case param_alert_collection_invoice_detail_done:                mtxt = "ต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;
                    case param_alert_collection_invoice_detail_done_clear:          mtxt = "การทำรายการยังไม่สมบูรณ์ ข้อมูลในรายการนี้จะถูกลบ กรุณายืนยันความต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;
                    case param_alert_collection_invoice_detail_done_print:          mtxt = "ยังไม่ได้พิมพ์เอกสารในรายการนี้ ข้อมูลในรายการนี้จะถูกลบ กรุณายืนยันความต้องการออกจากหน้านี้ ต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;
                    case param_alert_collection_invoice_detail_print:               mtxt = "ต้องการพิมพ์เอกสารกด Yes ไม่ต้องการกด No"; break;
                    case param_alert_collection_invoice_detail_detail:              mtxt = "ต้องการดูรายละเอียดกด Yes ไม่ต้องการกด No"; break;

                    // Deduct texts: one selection notice and one exit prompt with a Yes/No ending.
                    case param_alert_collection_invoice_deduct_select:              mtxt = "กรุณาเลือกเอกสารส่วนลดที่ต้องการทำรายการ"; break;
                    case param_alert_collection_invoice_deduct_done:                mtxt = "ต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;

                    // Cash texts. As in the first branch, only cash_save among the cash save keys
                    // carries a Yes/No choice.
                    case param_alert_collection_invoice_cash_done:                  mtxt = "ต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;
                    case param_alert_collection_invoice_cash_save:                  mtxt = "ต้องการบันทึกการทำรายการกด Yes ไม่ต้องการกด No"; break;
                    case param_alert_collection_invoice_cash_save_free:             mtxt = "ข้อมูลไม่ครบถ้วน หรือยอดชำระเท่ากับ ศูนย์ กรุณาทำให้สมบูรณ์"; break;
                    case param_alert_collection_invoice_cash_save_over:             mtxt = "ระบุยอดที่ต้องชำระไม่ถูกต้อง กรุณาแก้ไข"; break;
                    case param_alert_collection_invoice_cash_save_all:              mtxt = "กรุณาระบุยอดที่ต้องชำระเต็มจำนวน"; break;

                    // Transfer texts, with the redundance case last as in the first branch.
                    case param_alert_collection_invoice_transfer_done:              mtxt = "ต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;
                    case param_alert_collection_invoice_transfer_save:              mtxt = "ต้องการบันทึกการทำรายการกด Yes ไม่ต้องการกด No"; break;
                    case param_alert_collection_invoice_transfer_save_bank:         mtxt = "ยังไม่ได้เลือกธนาคารที่ต้องการทำรายการ"; break;
                    case param_alert_collection_invoice_transfer_save_transnum:     mtxt = "ยังไม่ได้ระบุเลขที่ใบโอนเงิน"; break;
                    case param_alert_collection_invoice_transfer_save_all:          mtxt = "กรุณาระบุยอดที่ต้องชำระเต็มจำนวน"; break;
                    case param_alert_collection_invoice_transfer_save_over:         mtxt = "ระบุยอดที่ต้องชำระไม่ถูกต้อง กรุณาแก้ไข"; break;
                    case param_alert_collection_invoice_transfer_save_redundance:   mtxt = "ข้อมูลซ้ำซ้อน กรุณาแก้ไขใหม่่"; break;

                    // Credit texts. save_creditnum and save_thru are the keys specific to this
                    // group.
                    case param_alert_collection_invoice_credit_done:                mtxt = "ต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;
                    case param_alert_collection_invoice_credit_save:                mtxt = "ต้องการบันทึกการทำรายการกด Yes ไม่ต้องการกด No"; break;
                    case param_alert_collection_invoice_credit_save_bank:           mtxt = "ยังไม่ได้เลือกธนาคารที่ต้องการทำรายการ"; break;
                    case param_alert_collection_invoice_credit_save_creditnum:      mtxt = "ยังไม่ได้ระบุเลขบัตรเครดิต"; break;
                    case param_alert_collection_invoice_credit_save_all:            mtxt = "กรุณาระบุยอดที่ต้องชำระเต็มจำนวน"; break;
                    case param_alert_collection_invoice_credit_save_over:           mtxt = "ระบุยอดที่ต้องชำระไม่ถูกต้อง กรุณาแก้ไข"; break;
                    case param_alert_collection_invoice_credit_save_thru:           mtxt = "กรุณาระบุวันหมดอายุของบัตร"; break;
                    case param_alert_collection_invoice_credit_save_redundance:     mtxt = "ข้อมูลซ้ำซ้อน กรุณาแก้ไขใหม่่"; break;

                    // Cheq texts. save_cheqnum and save_date are the keys specific to this group.
                    case param_alert_collection_invoice_cheq_done:                  mtxt = "ต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;
                    case param_alert_collection_invoice_cheq_save:                  mtxt = "ต้องการบันทึกการทำรายการกด Yes ไม่ต้องการกด No"; break;
                    case param_alert_collection_invoice_cheq_save_bank:             mtxt = "ยังไม่ได้เลือกธนาคารที่ต้องการทำรายการ"; break;
                    case param_alert_collection_invoice_cheq_save_cheqnum:          mtxt = "ยังไม่ได้ระบุเลขที่เช็ค"; break;
                    case param_alert_collection_invoice_cheq_save_all:              mtxt = "กรุณาระบุยอดที่ต้องชำระเต็มจำนวน"; break;
                    case param_alert_collection_invoice_cheq_save_over:             mtxt = "ระบุยอดที่ต้องชำระไม่ถูกต้อง กรุณาแก้ไข"; break;
                    case param_alert_collection_invoice_cheq_save_date:             mtxt = "กรุณาระบุวันที่"; break;
                    case param_alert_collection_invoice_cheq_save_redundance:       mtxt = "ข้อมูลซ้ำซ้อน กรุณาแก้ไขใหม่่"; break;


                    // The bare param_alert_collection_detail key returns a short notice without
                    // Yes/No, while del carries a Yes/No choice.
                    case param_alert_collection_detail:                             mtxt = "ลบแล้ว";break;
                    case param_alert_collection_detail_select:                      mtxt = "กรุณาเลือกรายการที่ต้องการลบ";break;
                    case param_alert_collection_detail_done:                        mtxt = "ต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;
                    case param_alert_collection_detail_del:                         mtxt = "ต้องการลบรายการนี้กด Yes ไม่ต้องการกด No"; break;

                    // Issue texts for the second branch. solve_done_skip is a separate prompt from
                    // solve_done and has its own text.
                    case param_alert_issue_list_done:                               mtxt = "ต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;
                    case param_alert_issue_list_select:                             mtxt = "กรุณาเลือกเอกสารที่ต้องการทำรายการ"; break;
                    case param_alert_issue_list_new:                                mtxt = "ต้องการสร้างเอกสารใหม่กด Yes ไม่ต้องการ  No"; break;
                    case param_alert_issue_list_view:                               mtxt = "ต้องการดูรายละเอียดกด Yes ไม่ต้องการ  No"; break;
                    case param_alert_issue_form_done:                               mtxt = "ต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;
                    case param_alert_issue_form_done_edit:                          mtxt = "มีการแก้ไขข้อมูลในรายการนี้ ข้อมูลจะไม่ถูกบันทึก กรุณายืนยันความต้องการอีกครั้ง ต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;
                    case param_alert_issue_form_save:                               mtxt = "ต้องการบันทึกการทำรายการกด Yes ไม่ต้องการกด No"; break;
                    case param_alert_issue_form_save_free:                          mtxt = "ข้อมูลไม่ครบถ้วน หรือไม่มีข้อมูล กรุณาทำให้สมบูรณ์"; break;
                    case param_alert_issue_form_save_success:                       mtxt = "บันทึกข้อมูลเรียบร้อยแล้ว"; break;
                    case param_alert_issue_solve_done:                              mtxt = "ต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;
                    case param_alert_issue_solve_done_skip:                         mtxt = "ต้องการข้ามขั้นตอนนี้กด Yes ไม่ต้องการกด No"; break;
                    case param_alert_issue_solve_select:                            mtxt = "กรุณาเลือกเอกสารที่ต้องการทำรายการ"; break;
                    case param_alert_issue_solve_solve:                             mtxt = "ดำเนินการตามที่ระบุในเอกสารแล้วกด Yes ยังไม่ดำเนินการกด No"; break;

                    // Count-stock texts for the second branch. list_cancel_success and
                    // form_save_success are plain notices without Yes/No.
                    case param_alert_countstock_list_done:                          mtxt = "ต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;
                    case param_alert_countstock_list_new:                           mtxt = "ต้องการสร้างเอกสารใหม่กด Yes ไม่ต้องการ  No"; break;
                    case param_alert_countstock_list_view:                          mtxt = "ต้องการดูรายละเอียดกด Yes ไม่ต้องการ  No"; break;
                    case param_alert_countstock_list_cancel:                        mtxt = "ต้องการยกเลิกเอกสารรายการนี้กด Yes ไม่ต้องการ  No"; break;
                    case param_alert_countstock_list_cancel_export:                 mtxt = "เอกสารรายการนี้ถูกส่งไปยังสำนักงานแล้วไม่สามารถยกเลิกรายการได้"; break;
                    case param_alert_countstock_list_cancel_success:                mtxt = "ยกเลิกข้อมูลเรียบร้อยแล้ว"; break;
                    case param_alert_countstock_list_select:                        mtxt = "กรุณาเลือกเอกสารที่ต้องการทำรายการ"; break;
                    case param_alert_countstock_itemlist_select:                    mtxt = "กรุณาเลือกสินค้าที่ต้องการทำรายการ"; break;
                    case param_alert_countstock_itemlist_done:                      mtxt = "ต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;
                    case param_alert_countstock_itemlist_add:                       mtxt = "ต้องการเพิ่มสินค้าที่ต้องการทำรายการอีกกด Yes ไม่ต้องการ  No"; break;
                    case param_alert_countstock_itemlist_edit:                      mtxt = "ต้องการแก้ไขข้อมูลสินค้ารายการนี้กด Yes ไม่ต้องการ  No"; break;
                    case param_alert_countstock_itemlist_cancel:                    mtxt = "ต้องการลบสินค้ารายการนี้กด Yes ไม่ต้องการ  No"; break;
                    // form_done and form_done_sum again share the same text but stay separate
                    // cases.
                    case param_alert_countstock_form_done:                          mtxt = "ต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;
                    case param_alert_countstock_form_done_sum:                      mtxt = "ต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;
                    case param_alert_countstock_form_save:                          mtxt = "ต้องการบันทึกการทำรายการกด Yes ไม่ต้องการกด No"; break;
                    case param_alert_countstock_form_save_success:                  mtxt = "บันทึกข้อมูลเรียบร้อยแล้ว"; break;
                    case param_alert_countstock_form_save_redundance:               mtxt = "ข้อมูลซ้ำซ้อนกรุณาดำเนินการใหม่อีกครั้ง"; break;
                    case param_alert_countstock_form_search:                        mtxt = "ค้นหาข้อมูล"; break;
                    case param_alert_countstock_form_itemcode:                      mtxt = "กรุณาระบุรหัสสินค้า"; break;
                    case param_alert_countstock_form_qty:                           mtxt = "กรุณาระบุจำนวน"; break;
                    case param_alert_countstock_form_qty_over:                      mtxt = "จำนวนมากเกินไปกรุณาแก้ไข"; break;
                    case param_alert_countstock_form_unit:                          mtxt = "กรุณาเลือกหน่วยสินค้า"; break;
                    case param_alert_countstock_form_unit_redundance:               mtxt = "หน่วยนี้มีการบันทึกแล้วกรุณาเลือกหน่วยอื่น"; break;
                    case param_alert_countstock_form_face:                          mtxt = "กรุณาระบุจำนวนหน้าตั้ง"; break;
                    case param_alert_countstock_form_retail:                        mtxt = "กรุณาระบุราคาขาย"; break;
                    case param_alert_countstock_form_expire:                        mtxt = "กรุณาระบุวันหมดอายุของสินค้า"; break;
                    case param_alert_countstock_form_expire_lower:                  mtxt = "ระบุวันหมดอายุของสินค้าไม่ถูกต้อง กรุณาแก้ไขใหม่"; break;
                    case param_alert_countstock_form_select:                        mtxt = "กรุณาเลือกสินค้าที่ต้องการทำรายการ"; break;

                    // Last cases of the second branch. A key added to enumDatatxt without a case
                    // here returns the initial empty text when the language is TOLTH.
                    case param_alert_customer_menu_exit:                            mtxt = "ต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;
                    case param_alert_customer_menu_exit_complate:                   mtxt = "ยังทำรายการไม่ครบ กรุณายืนยันความต้องการอีกครั้ง ต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;
                    case param_alert_image_save:                                    mtxt = "ต้องการบันทึกภาพนี้กด Yes ไม่ต้องการกด No"; break;
                    case param_alert_image_exit:                                    mtxt = "ต้องการออกจากหน้านี้กด Yes ไม่ต้องการกด No"; break;

                }
            }
            // As the last outer case, this break changes nothing today. It keeps any case added
            // after TOLTH from being reached by fall-through.
            break;
        }
        // Returns the text chosen above, or the initial empty string when no inner case matched. A
        // new enumlanguageswitch constant with no outer case also ends here with empty text.
        return mtxt;
    }

}
