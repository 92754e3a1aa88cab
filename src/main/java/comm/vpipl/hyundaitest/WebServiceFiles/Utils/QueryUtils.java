/*
 * Holds the operation names that the app's web-service code refers to, one public static String
 * per call, ranging over login, menus, tasks, orders, bikes, profiles and subject question tests.
 * Code that uses a field gets only its string value, and several values differ from their field
 * names; for example, methodToGetViewOrdersList holds "MyOrder". None of the fields is final, so
 * any code can reassign one at runtime and every later reader sees the new value.
 */
package comm.vpipl.hyundaitest.WebServiceFiles.Utils;

public class QueryUtils {

    public static String methodHomePageSlider = "SelectAppSliderImages";

    public static String methodtoGetDrawerMenuItems = "AppMenuMaster";

    public static String methodLoginMember = "AppLogin";

    public static String methodToMobileVerify = "MobileVerify";

    public static String methodToForgetPasswordUser = "ForgotPassword";

    public static String methodToUpdateTaskStatus = "UpdateTaskStatus";

    public static String methodToUploadTaskAttachmentByapp = "UploadTaskAttachmentByapp";

    /**
     * methodCheckVersionInfo and methodToGetVersion both hold "CheckVersionInfo" as separate
     * fields, so changing one leaves the other as it was and the two can drift apart.
     */
    public static String  methodCheckVersionInfo = "CheckVersionInfo";

    public static String  methodGetEmployeeDetail = "GetEmployeeDetail";

    public static String  methodUpdateEmployeeDetail = "UpdateEmployeeDetail";

    public static String  methodToUpdateReferral = "UpdateReferral";

    /**
     * The value "MyOrderDetils" is used exactly as spelled; renaming the field changes nothing
     * that callers receive, while editing the string does.
     */
    public static String  methodToGetViewOrdersDetails = "MyOrderDetils";

    public static String  methodToGetViewOrdersList = "MyOrder";

    public static String  methodToProductView = "ProductView";

    public static String  methodToUpdateProfile = "UpdateProfile";

    public static String  methodToViewProfile = "ViewProfile";

    public static String  methodToGetVersion = "CheckVersionInfo";

    public static String  methodToSelectBike = "SelectBike";

    public static String  methodToSelectModel = "SelectModel";

    public static String  methodLoad_State = "SelectState";

    public static String  methodToGetTaskAttachment = "GetTaskAttachment";

    public static String  methodToReferWalletTransuctionDetail = "ReferWalletTransuctionDetail";
    public static String  methodToBikeByMobile = "BikeByMobile";

    public static String  methodApplictionStatus = "ApplictionStatus";

    public static String  methodToInsertTaskAttachment = "InsertTaskAttachment";

    public static String  methodToGetCreateTask = "CreateTask";

    public static String  methodToGetEmployeeByDesignation = "GetEmployeeByDesignation";

    public static String  methodToGetCreatedTaskByEmployee = "GetCreatedTaskByEmployee";

    public static String  methodTaskPriority = "TaskPriority";

    public static String  methodTaskMasterFilter = "TaskMasterFilter";

    public static String  methodTaskStatus = "TaskStatus";

    public static String  methodToTaskTransfer = "TaskTransfer";

    public static String  methodGetEmployeeTask = "GetEmployeeTask";

    public static String  methodToTaskEndDateSet = "TaskEndDateSet";

    public static String  methodToSendTaskReminder = "SendTaskReminder";

    public static String  methodToNotificationReportByEmployee = "NotificationReportByEmployee";

    public static String  methodToBikeDetailByID = "BikeDetailByID";

    public static String  methodToRideRequest = "RideRequest";

    /**
     * methodLoadSeeResult maps to "GetResult"; the field name and the value share no wording, so
     * search by value when tracing this call.
     */
    public static String  methodLoadSeeResult = "GetResult";

    public static String  methodLoadSubjects = "LoadSubjects";

    public static String  methodLoadSubjectsNew = "LoadSubjectsNew";

    public static String  methodLoadQuestionBySubject = "LoadQuestionBySubject";

    public static String  methodSubmitQuestion = "SubmitQuestion";

}
