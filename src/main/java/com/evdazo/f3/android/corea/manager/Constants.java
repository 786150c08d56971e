/*
 * Central store of the client's fixed constants and the process-wide mutable settings they depend
 * on: broadcast action names, message and registration status codes, UDP command codes, storage
 * folders and server interface paths. Most URLs are built when the class initializes, by joining
 * ClientConfig.ModuleServer, or domainUrl (which is made from it), with per-module folders and
 * method names. Runtime state (user credentials, UDP server and port, SMS registration numbers,
 * two server base URLs) starts empty or at defaults. InitValue fills it from PreferencesManager.
 * The two server getters resolve and cache their base URL the first time they run. hasUpdate and
 * setUpdateStats share one list of "page class_module type" keys.
 */
package com.evdazo.f3.android.corea.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import com.evdazo.f3.android.util.PreferencesManager;
import com.evdazo.f3.android.util.base.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static. Non-final fields can be reassigned by any caller at runtime, but any
 * string already built from them at class initialization keeps the value it had then.
 */
public class Constants {
	// 强制注册
	public static final int ForceLoginType = 1;
	// 建议注册
	public static final int AdviceLoginType = 2;
	// 无需注册
	public static final int WithoutLoginType = 3;
	/**
	 * Holds 0 until assigned; callers compare it with ForceLoginType, AdviceLoginType and
	 * WithoutLoginType above.
	 */
	public static int loginType;
	// 平台标识
	public static final int platform = 5;
	// 虚拟注册关系的状态
	// 1：标识虚拟注册关系
	public static final int REGISTER_STATUS_VIRTUAL = 1;
	// 9：标识真实注册关系
	public static final int REGISTER_STATUS_SUCCESS = 9;
	// 0：标识无效用户（黑名单等人员被标识为0）
	public static final int REGISTER_STATUS_INVALID = 0;

	// 移动号码
	public static final int MobilePhone = 1;
	// 联通号码
	public static final int UnicomPhone = 2;

	// 电信号码
	public static final int telecomPhone = 3;
	// 网内号码
	public static final int InnerPhone = 10;
	// 所有号码
	public static final int AllPhone = 0;
	/**
	 * Holds 0 until assigned, which equals AllPhone; the carrier constants above are the values
	 * meant for it.
	 */
	public static int msisdnType;
	/**
	 * Built once from ClientConfig.ModuleServer when the class loads, so this is an absolute URL,
	 * unlike the relative FrameworkA paths further down.
	 */
	public static final String UPDATEECCLIENTVISITINFO = ClientConfig.ModuleServer + "/FrameworkA/UpdateECClientVisitInfo";

	/**
	 * The action strings below are Intent actions; a sender and its receiver only match when they
	 * use the identical string, so changing one value silently disconnects every receiver
	 * registered for the old text.
	 */
	public final static String BROADCAST_TAB_CHANGE = "com.ddo.pet.BROADCAST_TAB_CHANGE";
	public final static String BROADCAST_RECEIVED_NEW_MESSAGE = "com.evdazo.tt.ec690097.android.braodcast_action_received_new_message";
	public final static String BROADCAST_REFRESH_INBOX_LIST = "com.evdazo.tt.ec690097.REFRESH_INBOX_LIST";
	public final static String BROADCAST_REFRESH_OUTBOX_LIST = "com.evdazo.tt.ec690097.REFRESH_OUTBOX_LIST";
	public final static String BROADCAST_REFRESH_SETTING_LIST = "com.evdazo.tt.ec690097.REFRESH_SETTING_LIST";

	public final static String BROADCAST_REFRESH_COMPANYAPP_LIST = "com.evdazo.tt.ec690097.REFRESH_COMPANYAPP_LIST";

	public final static String BROADCAST_REFRESH_INBOX_PROGRESS = "com.evdazo.tt.ec690097.REFRESH_INBOX_PROGRESS";
	public final static String BROADCAST_APPWIDGET_UPWARD = "com.evdazo.tt.ec690097.android.service.UpwardService";
	public final static String BROADCAST_APPWIDGET_DOWNWARD = "com.evdazo.tt.ec690097.android.service.DownwardService";
	public final static String BROADCAST_REFRESH_INBOX_LIST_BYUSER = "com.evdazo.tt.ec690097.refresh_inbox_list_byuser";
	public static final String BROADCAST_ASYNC_USER_SUCCESS = "com.evdazo.tt.ec690097.ASYNC_USER_SUCCESS";
	public static final String BROADCAST_SETTING_CHANGED = "com.evdazo.tt.ec690097.BROADCAST_SETTING_CHANGED";// 监听改变的广播

	/**
	 * Two literals joined at compile time with nothing inserted between them; receivers must
	 * register for exactly that concatenated text.
	 */
	public static final String BROADCAST_GET_MSGTYPE_SUCCESS = "com.evdazo.tt.ec690097"
			+ "broadcast_get_msgtype_success";

	public final static String BROADCAST_REFRESH_NOFIGY = "com.evdazo.tt.ec690097.broadcast_refresh_nofigy";
	public static final String BROADCAST_ASYNC_SERVERINFO_SUCCESS = "com.evdazo.tt.ec690097.broadcast_async_serverinfo_success";// 接口成功之后的广播
	public final static String BROADCAST_CREATED_ACTIVITY = "com.evdazo.tt.ec690097.BROADCAST_CREATED_ACTIVITY";
	/** F3客户端 */
	public static final String BROADCAST_OPEN_CLIENT = "com.evdazo.tt.ec690097.android.braodcast_action_open_client";
	public static final String BROADCAST_OPEN_PUSHB = "com.evdazo.tt.ec690097.android.braodcast_action_open_pushb";
	/**
	 * Unqualified, unlike the package-prefixed actions around it, so any other broadcast using the
	 * same bare string would also reach its receivers.
	 */
	public final static String BROADCAST_CHAT_ADD_SUCCESS = "BROADCAST_CHAT_ADD_SUCCESS";

	public static final String UDP_BROADCAST_ACTION_BIND = "com.evdazo.tt.ec690097.udp_braodcast_action_bind";

	public static final String UDP_BROADCAST_ACTION_BIND_RESP = "com.evdazo.tt.ec690097.udp_braodcast_action_bind_resp";

	public static final String UDP_BROADCAST_ACTION_ACTIVE_ESP = "com.evdazo.tt.ec690097.udp_braodcast_action_active_resp";

	public static final String UDP_BROADCAST_ACTION_RECEIVENMS = "com.evdazo.tt.ec690097.udp_braodcast_action_receivenms";

	public static final String BROADCAST_PUSHB_ACTION_RECEIVENMS = "com.evdazo.tt.ec690097.android.braodcast_pushb_action_receive_msg";
	public static final String BROADCAST_PUSHB_RECEIVED_NEW_MESSAGE = "com.evdazo.tt.ec690097.android.braodcast_pushb_action_received_new_message";
	public static final String BROADCAST_PUSHB_REFRESH_INBOX_PROGRESS = "com.evdazo.tt.ec690097.pushb.refresh_inbox_progress";
	public static final String BROADCAST_PUSHB_REFRESH_INBOX_LIST = "com.evdazo.tt.ec690097.pushb.refresh_inbox_list";
	public static final String BROADCAST_PUSHB_REFRESH_INBOX_LIST_BYUSER = "com.evdazo.tt.ec690097.pushb.refresh_inbox_list_byuser";
	public static final String BROADCAST_PUSHB_REFRESH_NOFIGY = "com.evdazo.tt.ec690097.pushb.broadcast_refresh_nofigy";
	public static final String BROADCAST_PUSHB_REFRESH_ICON = "com.evdazo.tt.ec690097.pushb.broadcast_refresh_icon";

	/**
	 * Same pattern as the non-PushB action above, but with a "pushb." segment, which keeps the two
	 * apart.
	 */
	public static final String BROADCAST_PUSHB_GET_MSGTYPE_SUCCESS = "com.evdazo.tt.ec690097.pushb." + "broadcast_get_msgtype_success";

	public final static String COMMAND_UPLOAD_ERROR_LOG = "CMD_UPLOAD_SYSTEM_LOG";
	// 修改手机号码超时测试时间
	public final static int TEST_CODE_SEND_DISTANCE = 180;

	public static final String TT_BROADCAST_ACTION_RECEIVENMS = "com.evdazo.tt.ec690097.android.braodcast_action_receive_msg";
	public static final String TT_BROADCAST_ACTION_SEND_MSG_DONE = "com.evdazo.tt.ec690097.android.braodcast_action_send_msg_done";
	public static final String TT_BROADCAST_ACTION_SEND_MSG_FAIL = "com.evdazo.tt.ec690097.android.braodcast_action_send_msg_fail";

	// 消息状态
	public static final int MSG_STATUS_WRITING = 10;// 正在撰写
	/**
	 * Status codes are not ordered by lifecycle: arrived (35) sits between done (30) and fail
	 * (40), and download error (70) is above download fail (60). Compare against the named
	 * constants, never by numeric range.
	 */
	public static final int MSG_STATUS_SENDING = 20;// 发送中
	public static final int MSG_STATUS_SEND_DONE = 30;// 发送成功
	public static final int MSG_STATUS_SEND_FAIL = 40;// 发送失败
	/**
	 * Per the note, only a message in this state can move to read, so code that marks outgoing
	 * messages read should check for exactly this value first.
	 */
	public static final int MSG_STATUS_SEND_ARRIVED = 35;// UDP发送，已送达。只有这种情况才可能变为已读
	public static final int MSG_STATUS_SEND_READED = 45;// UDP发送，CS读取。
	public static final int MSG_STATUS_DOWNLOADING = 50;// 下载文件中。包括视频、语音、流程PDF附件。手机图片是直接作为消息发送送的。
	public static final int MSG_STATUS_DOWNLOAD_DONE = 80;// 下载完成可读
	public static final int MSG_STATUS_DOWNLOAD_DONE_ERROR = 70;// 下载完成，下载内容不可用（文件非法，如文件损坏、图片格式错误，文件内容与请求不对应等情况）。
	public static final int MSG_STATUS_DOWNLOAD_FAIL = 60;// 下载失败。就等着重试吧
	/**
	 * Highest of the status codes; it applies to inbox items only.
	 */
	public static final int MSG_STATUS_READED = 90;// 收件箱中用户已阅读。这个只有收件箱才有。

	// 删除消息的天数与条数
	public static final int DELETE_MSG_HOW_DATE = 15;
	/**
	 * Paired with DELETE_MSG_HOW_DATE above: one limit is in days, this one in record count.
	 */
	public static final int DELETE_MSG_HOW_RECORDS = 100;

	public static final int TT_UDPMSG_FORMAT_IPPUSH = 3;
	public static final int TT_UDPMSG_FORMAT_MESGRES = 2;
	public static final int TT_UDPCOMMAND_BIND = 0x00000001; // 用户注册
	/**
	 * Each response code is its request code with the top bit set, for example 0x00000001 |
	 * 0x80000000 = 0x80000001. As a Java int that value is negative (-2147483647), so unsigned
	 * comparisons or masking with 0x7FFFFFFF recover the request code.
	 */
	public static final int TT_UDPCOMMAND_BIND_RESP = 0x80000001;
	public static final int TT_UDPCOMMAND_UNBIND = 0x00000002; // 用户取消注册、下线
	public static final int TT_UDPCOMMAND_UNBIND_RESP = 0x80000002;
	public static final int TT_UDPCOMMAND_RECEIVE_MSG = 0x00000003; // 收到消息
	public static final int TT_UDPCOMMAND_RECEIVE_MSG_RESP = 0x80000003;
	// 心跳检测
	public static final int TT_UDPCOMMAND_ACTIVE = 0x00000005;
	/**
	 * Follows the same rule: the heartbeat code 0x00000005 with the top bit set.
	 */
	public static final int TT_UDPCOMMAND_ACTIVE_RESP = 0x80000005;

	public static final int TT_UDP_LOGIN_INTERVAL = 20;
	public static final int TT_UDP_DELAYTIME = 10;
	public static final int TT_UDP_DETECT_INNERVAL = 30;

	public static final int COMPANY_APP_STATUS_NO_GET = 0;// 存证类型的为0
	public static final int COMPANY_APP_STATUS_GOT = 10;// 接收到可用的

	/**
	 * Carries both slashes, so it is appended straight after a host that has no trailing slash;
	 * the PushA paths below are built on it.
	 */
	static final String PUSHA_INTERFACE_FOLDER = "/PushA/";
	/**
	 * The PUSHB_INTERFACE_* strings further down repeat this folder as literal text instead of
	 * building on it, so changing one does not change the other.
	 */
	static final String PUSHB_INTERFACE_FOLDER = "/PushB/";

	public final static String TT_DOWNLOADTHREADNAME = "download_ttmessage_thread";
	/**
	 * Same folder name that TT_LOCAL_CACHE spells out as a literal; they only stay in step if both
	 * are edited.
	 */
	public final static String TT_CACHE_FOLDE_RNAME = "LocalCache";
	public static final int TT_CHECK_RECEIVE_MESSAGE_INTERVAL = 150;
	/**
	 * 多长时间检查有无新消息 注意：是天
	 */
	public final static int TT_GET_MESSAGE_NOTIFY_DAYSPAN = 3;
	/**
	 * 检测时长
	 */
	public final static int TT_GET_MESSAGE_NOTIFY_INTERVAL = 60;

	/**
	 * 开启：收件箱中
	 */
	public final static int MSGTYPE_STATUS_OPEN = 0;
	/**
	 * 阻止：收件箱中
	 */
	public final static int MSGTYPE_STATUS_BLOCK = 1;
	/**
	 * 删除：收件箱中
	 */
	public final static int MSGTYPE_STATUS_DELETE = 2;

	/**
	 * 消息包类型：2 带图片，5 不带图片
	 */
	public final static int PACKAGETYPE_WITH_PICTURE = 2;
	public final static int PACKAGETYPE_WITHOUT_PICTURE = 5;

	/**
	 * No leading slash, because domainUrl, which GetCsaUrl puts in front of it, already ends with
	 * one.
	 */
	static final String CSA_INTERFACE_FOLDER = "Csa/";

	public static final String CSA_GET_CUSTOM_SERVICE = "getcustomerservice";
	public static final String CSA_PUSH_MESSAGE = "pushmessage";
	public static final String CSA_UPLOAD_File = "uploadfile";
	public static final String CSA_GET_LEAVE_MESSAGE = "getmessage";
	public static final String CSA_SEND_MESSAGE = "sendmessage";

	public static final String CSA_NOTIFY_TRANS = "NotifyTrans";

	/**
	 * Non-final, yet every top-level field below that starts with domainUrl copies its value
	 * during class initialization. Reassigning it later affects only GetCsaUrl, which reads it on
	 * each call, and the nested getPicA and getNewsB classes if they have not been initialized
	 * yet.
	 */
	public static String domainUrl = ClientConfig.ModuleServer
			+ "/";

	// 静态量定义
	public static String userId = "";
	/**
	 * Filled by InitValue from stored preferences together with userId; it stays empty until
	 * InitValue runs.
	 */
	public static String password = "";
	/**
	 * Taken from Engine.getIMEI in InitValue, not from preferences.
	 */
	public static String imei = "";

	/**
	 * Empty means not yet resolved: getModuleInterfaceServer fills and caches it on first call.
	 * Setting it back to empty forces preferences to be read again.
	 */
	public static String MODULE_INTERFACE_SERVER = "";

	public static String getCentralInterfaceServer(Context context)
	{
		// Lazy cache: preferences are read only while MAIN_INTERFACE_SERVER is empty, so the
		// context is only needed on the first call; later calls ignore it and return the cached
		// value.
		if (StringUtil.isNullOrEmpty(MAIN_INTERFACE_SERVER))
		{
			PreferencesManager pre = new PreferencesManager(context);
			// A stored central server is preferred; only when preferences hold an empty string
			// does the code fall back to ClientConfig.Global_ServerDomain.
			if (!pre.getCentralServer().equalsIgnoreCase(""))
			{
				MAIN_INTERFACE_SERVER = pre.getCentralServer();
				if (!MAIN_INTERFACE_SERVER.contains("http"))
				{
					MAIN_INTERFACE_SERVER = "http://" + MAIN_INTERFACE_SERVER;
				}
			} else
			{
				MAIN_INTERFACE_SERVER = ClientConfig.Global_ServerDomain;
			}
		}
		return MAIN_INTERFACE_SERVER;
	}

	/**
	 * 客服模块接口地址，params[0] 为模块类型
	 */
	public static String GetCsaUrl(String url, Object... params)
	{
		// Requires at least one extra argument; calling with none throws
		// ArrayIndexOutOfBoundsException at params[0]. Example: GetCsaUrl(CSA_PUSH_MESSAGE, 3)
		// yields domainUrl + "Csa/pushmessage?ModuleType=3". Any further params are ignored.
		String interfaceUrl = domainUrl + CSA_INTERFACE_FOLDER + url + "?ModuleType=" + params[0];
		return interfaceUrl;
	}

	public static String getModuleInterfaceServer(Context context)
	{
		// Same lazy resolution as getCentralInterfaceServer, but it reads the HTTP main server
		// preference and falls back to ClientConfig.ModuleServer. InitValue calls this so the
		// value is primed early.
		if (StringUtil.isNullOrEmpty(MODULE_INTERFACE_SERVER))
		{
			PreferencesManager pre = new PreferencesManager(context);
			if (!pre.getHttpMainServer().equalsIgnoreCase(""))
			{
				MODULE_INTERFACE_SERVER = pre.getHttpMainServer();
				if (!MODULE_INTERFACE_SERVER.contains("http"))
				{
					MODULE_INTERFACE_SERVER = "http://" + MODULE_INTERFACE_SERVER;
				}
			} else
			{
				MODULE_INTERFACE_SERVER = ClientConfig.ModuleServer;
			}
		}
		return MODULE_INTERFACE_SERVER;
	}

	public static boolean hasUpdate(Activity context, int moduleType)
	{
		// Turns the int into its decimal text, so hasUpdate(a, 7) and hasUpdate(a, "7") check the
		// same key.
		return hasUpdate(context, "" + moduleType);
	}

	// 以 页面类名_模块类型 为键判断是否已标记更新
	public static boolean hasUpdate(Activity context, String moduleType)
	{
		boolean result = false;
		// Key is the activity's canonical class name, "_" and the module type, e.g.
		// "a.b.ListActivity_7". For anonymous or local activity classes getCanonicalName returns
		// null, so the key becomes "null_7" and is shared by all such classes.
		if (hasUpdateModleList.contains(context.getClass().getCanonicalName() + "_" + moduleType))
		{
			result = true;
		}
		return result;
	}

	// 从本地配置加载用户信息与服务器参数
	public static void InitValue(Context context)
	{
		// Must run before code reads userId, password, imei or the UDP fields; until then they
		// hold their empty or default values.
		PreferencesManager pre = new PreferencesManager(context);
		userId = pre.getUserId("");
		password = pre.getUserPassword("");
		imei = Engine.getIMEI(context);
		// The stored UDP server replaces TT_UDP_SERVER only when non-empty; otherwise the previous
		// value stays.
		if (!pre.getUDPMainServer().equalsIgnoreCase(""))
		{
			TT_UDP_SERVER = pre.getUDPMainServer();
		}
		// Port is taken only when positive, so a stored 0 or negative value keeps the default 8080
		// or whatever was set before.
		if (pre.getUDPMainServerPort() > 0)
		{
			TT_UDP_PORT = pre.getUDPMainServerPort();
		}
		// Each of the three registration numbers is overwritten only while the stored UDP server
		// is non-empty; with an empty UDP server all three keep their built-in defaults.
		if (!pre.getUDPMainServer().equalsIgnoreCase(""))
		{
			REGIST_SEND_MESSAGE_PHONENUM_CMCC = pre.getRegToicpCMCC();
		}
		if (!pre.getUDPMainServer().equalsIgnoreCase(""))
		{
			REGIST_SEND_MESSAGE_PHONENUM_UNICOM = pre.getRegToicpUNICOM();
		}
		if (!pre.getUDPMainServer().equalsIgnoreCase(""))
		{
			REGIST_SEND_MESSAGE_PHONENUM_NOTCMCC = pre.getRegToicpTELECOM();
		}
		// Called last so the module server base URL is cached as part of initialization; the
		// returned value is not used here.
		getModuleInterfaceServer(context);
	}

	public static void setUpdateStats(Activity context, int moduleType)
	{
		// Converts the int to text so it produces the same key as the String overload and as
		// hasUpdate.
		setUpdateStats(context, "" + moduleType);
	}

	public static void setUpdateStats(Activity context, String moduleType)
	{
		// The contains check keeps each key in the list at most once when added through this
		// method, however often it is called for the same page and module.
		if (!hasUpdateModleList.contains(context.getClass().getCanonicalName() + "_" + moduleType))
		{
			hasUpdateModleList.add(context.getClass().getCanonicalName() + "_" + moduleType);
		}
	}

	/**
	 * Declared after the methods that use it, which is harmless: static methods cannot run before
	 * class initialization has set it to "". getCentralInterfaceServer replaces it on first use.
	 */
	public static String MAIN_INTERFACE_SERVER = "";

	/**
	 * Relative folder; the FrameworkA paths built on it below have no host and must be appended to
	 * a resolved server base by the caller.
	 */
	public static String MAIN_INTERFACE_FOLDER = "/FrameworkA";// 接口路径

	/**
	 * Built from MAIN_INTERFACE_FOLDER during class initialization, so reassigning
	 * MAIN_INTERFACE_FOLDER later does not change this or the other FrameworkA paths.
	 */
	public static String PUSH_BAIDU_BINGING = MAIN_INTERFACE_FOLDER
			+ "/UpdateBaiduPushParams";
	public static String INTERFACE_GET_CLIENTPARAM = MAIN_INTERFACE_FOLDER
			+ "/GetECMobileClientParams";

	public static String USER_CENTRE_NEW_INTERFACE_FOR_ECPARAMS = MAIN_INTERFACE_FOLDER
			+ "/GetECClientParams";
	/**
	 * The only FrameworkA path here that already includes a host (ClientConfig.ModuleServer); the
	 * others are relative.
	 */
	public static String USER_LOGIN_AUTHORIZE = ClientConfig.ModuleServer + MAIN_INTERFACE_FOLDER
			+ "/LoginAuthorize";
	public static String INTERFACE_ASYNC_USER = MAIN_INTERFACE_FOLDER
			+ "/RegistMobileClient";
	public static String INTERFACE_GET_REG_VERIFICATIONCODE = MAIN_INTERFACE_FOLDER
			+ "/GetRegVerificationCode";
	public static String INTERFACE_SSUBMITADVICETOECECC = MAIN_INTERFACE_FOLDER
			+ "/SubmitAdviceToECECC";
	public static String INTERFACE_CHECKVERSION = MAIN_INTERFACE_FOLDER
			+ "/CheckClientVersion";
	public static String INTERFACE_SUBMITSYSTEMLOG = MAIN_INTERFACE_FOLDER
			+ "/SubmitSystemLog";// 客户端错误反馈
	// UDP服务器属性
	public static String TT_UDP_SERVER = "";
	/**
	 * Default kept unless InitValue finds a stored port above zero.
	 */
	public static int TT_UDP_PORT = 8080;

	/**
	 * Shared, process-wide set of "page class_module type" keys used by hasUpdate and
	 * setUpdateStats; it is a plain ArrayList, so each lookup scans the list.
	 */
	public static List<String> hasUpdateModleList = new ArrayList<String>(); // 已标记更新的页面与模块

	/**
	 * Read once at class initialization; every storage path below is derived from this snapshot
	 * and will not follow a later change in external storage location.
	 */
	public static String SDCARD = Environment.getExternalStorageDirectory()
			.toString();
	/**
	 * 默认根路径
	 */
	public final static String TT_ROOT = SDCARD + File.separator + "F3"
			+ File.separator + "ec690097v25" + File.separator;

	/**
	 * 数据库
	 */
	public final static String TT_STORE = TT_ROOT + "store"
			+ File.separator;

	/**
	 * 系统崩溃日志
	 */
	public final static String TT_CRASH = TT_ROOT + "crash"
			+ File.separator;

	/**
	 * 临时目录
	 */
	public final static String TT_TEMP = TT_ROOT + "temp"
			+ File.separator;

	/**
	 * Sits directly under the external storage root, beside the F3 folder rather than inside
	 * TT_ROOT. YY_ROOT further down builds the same path separately.
	 */
	public final static String TT_DOWNLOAD_ROOT = SDCARD + File.separator
			+ "F3Download" + File.separator;

	/**** 多媒体BEGIN ****/
	public final static String TT_COMPANY_APP_FOLDER = TT_ROOT + "com_app"
			+ File.separator;
	public final static String TT_HELP_FOLDER = TT_ROOT + "help"
			+ File.separator;

	/**
	 * 语音缓存目录
	 */
	public final static String VIDEOC_MP3_FILE = TT_DOWNLOAD_ROOT + "mp3File"
			+ File.separator;

	/**
	 * Every folder string ends with File.separator, so callers append a bare file name, e.g.
	 * TT_IMG_CACHE_FOLDE + "a.jpg".
	 */
	public final static String TT_IMG_CACHE_FOLDE = TT_ROOT + "Cache"
			+ File.separator;

	/**
	 * 使用的图片下载缓存目录地址
	 */
	public final static String TT_LOCAL_CACHE = TT_STORE + "LocalCache"
			+ File.separator;

	/** 新建的视频、语音、图片 */
	public final static String NEW_VIDEO = TT_ROOT + "new_video"
			+ File.separator;
	public final static String NEW_VOICE = TT_ROOT + "new_voice"
			+ File.separator;
	public final static String NEW_PIC = TT_ROOT + "new_pic"
			+ File.separator;
	/**
	 * 音乐
	 */
	public final static String TT_MUSIC = TT_ROOT + "music" + File.separator;

	/**** 多媒体END ****/

	// 推送接口
	static final String SENDA_INTERFACE_FOLDER = "/SendA/";
	/**
	 * Like the PushA folder, it carries a leading and trailing slash, so it is appended after a
	 * host with no trailing slash.
	 */
	static final String COVERA_INTERFACE_FOLDER = "/Covera/";

	/**
	 * These PushA interface paths are relative and are joined to a server base by their callers.
	 */
	public static String INTERFACE_RECEIVENMS = PUSHA_INTERFACE_FOLDER
			+ "ReceiveNMSContent";
	public static String INTERFACE_ReceiveNMS_XMLINFO = PUSHA_INTERFACE_FOLDER
			+ "ReceiveNMS";
	/**
	 * Ends with the query key, so the file id is appended directly: INTERFACE_GETFILE + "42" gives
	 * "/PushA/File?fileid=42".
	 */
	public static String INTERFACE_GETFILE = PUSHA_INTERFACE_FOLDER
			+ "File?fileid=";
	public static String INTERFACE_UPLOADUSERLOG = PUSHA_INTERFACE_FOLDER
			+ "SubmitUserLog";// 提交用户操作的LOG
	public static String INTERFACE_GETMSGNOTIFY = PUSHA_INTERFACE_FOLDER
			+ "SearchNMSPushs";// 获取是否有新消息
	public static String INTERFACE_ASYNC_MSGTYPE = PUSHA_INTERFACE_FOLDER
			+ "SyncMsgType";// 获取信息类别列表
	public static String INTERFACE_ASYNC_COMAPP = PUSHA_INTERFACE_FOLDER
			+ "SyncCompanyApp";// 获取存证类型列表
	public static String INTERFACE_GET_MSGTYPE = PUSHA_INTERFACE_FOLDER
			+ "GetMsgTypeInfo";// 获取信息类别列表
	public static String INTERFACE_SET_MSGTYPE = PUSHA_INTERFACE_FOLDER
			+ "MsgTypeSet";// 设置信息类别属性:是否屏蔽和删除

	/**
	 * SendA paths are relative, like the PushA ones.
	 */
	public static String INTERFACE_GET_UPLOADFILE_INFO = SENDA_INTERFACE_FOLDER
			+ "GetUploadFileInfo";// 获取文件的断点续传信息
	public static String INTERFACE_UPLOADFILE_BREAKPOINT = SENDA_INTERFACE_FOLDER
			+ "UploadFileBreakPoint";// 提交断点续传文件
	public static String INTERFACE_SENDF3 = SENDA_INTERFACE_FOLDER + "SendF3";// 发送消息

	/**
	 * Built-in defaults used when InitValue does not replace them, which happens when the stored
	 * UDP server is empty.
	 */
	public static String REGIST_SEND_MESSAGE_PHONENUM_CMCC = "106500000000000000";// 注意消息格式
	public static String REGIST_SEND_MESSAGE_PHONENUM_UNICOM = "106900000000";// 注意消息格式
	/**
	 * Copies the UNICOM default reference at class initialization; later reassigning
	 * REGIST_SEND_MESSAGE_PHONENUM_UNICOM does not change this field.
	 */
	public static String REGIST_SEND_MESSAGE_PHONENUM_NOTCMCC = REGIST_SEND_MESSAGE_PHONENUM_UNICOM;

	// 前言信息
	public static String COVERA_INTERFACE_GETCOVERMESSAGE = COVERA_INTERFACE_FOLDER
			+ "GetCoverMessage";// 获取前言信息

	/**
	 * 设置服务端口号
	 */
	public final static String SNSB_SERVER_PORT = "80";
	/**
	 * 临时拍照照片名称
	 */
	public final static String TEMPPIC = "temp.jpg";
	/**
	 * 服务:域名
	 */
	public final static String SNSB_SERVER_DOMAIN = (domainUrl + "SNSa/api/");

	/**
	 * 服务:上传图片接口
	 */
	public final static String INTERFACE_UPLOAD = SNSB_SERVER_DOMAIN
			+ "/UploadFile?ECID=690097";
	/**
	 * 服务:上传视频接口
	 */
	public final static String INTERFACE_UPLOADFILE = SNSB_SERVER_DOMAIN
			+ "/UploadVideo?ECID=690097";

	/**
	 * Interface fields are implicitly public static final; these are fixed absolute addresses that
	 * do not depend on ClientConfig.
	 */
	public interface Usercentre {
		/**
		 * getCaptcha is this base joined with the action name, so it changes if this base changes.
		 */
		public final static String base = "http://wap.vendor.example/";
		/**
		 * 获取验证码
		 */
		public final static String getCaptcha = base + "getCaptcha.action";
	}

	/**
	 * Each entry is a complete literal rather than being built from MODULE_VIDEOC_ROOT, so editing
	 * the root leaves the others unchanged.
	 */
	public interface Videoc {
		public final static String MODULE_VIDEOC_ROOT = "http://wap.vendor.example/";
		public final static String HOME = "http://wap.vendor.example/video/video!listLayOut.action";
		public final static String MODULE_VIDEOC_CATEGORY = "http://wap.vendor.example/video/category!list.action?";
		public final static String MODULE_VIDEOC_DETAIL = "http://wap.vendor.example/video!getVideoDetail.action";
	}

	/**
	 * Video B模块接口
	 */
	public static String VIDEOB_FIRST_PATH = domainUrl
			+ "VideoB/";
	/**
	 * VideoB paths, like the other module URLs here, start with domainUrl and are absolute once
	 * ClientConfig.ModuleServer is set.
	 */
	public static String INTERFACE_VIDEOB_GET_LIVE_LIST = VIDEOB_FIRST_PATH
			+ "GetVideoList";// 获取直播列表
	public static String INTERFACE_VIDEOB_ADD_PLAYNUM = VIDEOB_FIRST_PATH
			+ "SetVideoAction";// 视频播放

	/**
	 * shakea模块接口
	 */
	public final static String SHAKEA_GET_CONTENT = domainUrl
			+ "ShakeA/GetMessageContent";

	/**
	 * ShakeA paths are written after domainUrl with no leading slash, since domainUrl already ends
	 * with one.
	 */
	public final static String SHAKEA_GET_MESSAGE = domainUrl
			+ "ShakeA/GetShakeMessage";
	/**
	 * 获取M站信息
	 */
	public final static String TDCODEA_GET_MESSAGE = domainUrl
			+ "TDCodeA/GetSingleMessage?msgid=";

	/**
	 * articleC模块接口
	 */
	public final static String ARTICLEC_GET_MESSAGE_LIST = domainUrl
			+ "ArticleC/GetMessageList";
	// 微博模块接口
	public static String WEIBOA_INTERFACE_GET_WEIBOLIST = domainUrl
			+ "WeiboA/Home/GetWeiboList";

	/**
	 * articleD模块接口
	 */
	public final static String ARTICLED_GET_CONTENT = domainUrl
			+ "ArticleD/GetSingleMessage";

	/* 云售模块中的urls */

	static final String SHELLB_INTERFACE_FOLDER = "shellb/";

	/**
	 * shellb and shelld use different folders but the same method name, "getshellad".
	 */
	public final static String SHELLB_GET_GETSHELLD = domainUrl
			+ SHELLB_INTERFACE_FOLDER + "getshellad";

	static final String SHELLD_INTERFACE_FOLDER = "shelld/";
	/**
	 * The folder constant ends with a slash, so the method name follows it with no separator.
	 */
	public final static String SHELLD_GET_GETSHELLD = domainUrl
			+ SHELLD_INTERFACE_FOLDER + "getshellad";

	/* 地图模块 */
	public final static String LBSA_INTERFACE_GETMAP = domainUrl
			+ "lbsawap/list.htm?ecid=";
	/**
	 * Uses a differently cased folder and method name from the shellb/shelld pair above.
	 */
	public final static String SHELLC_GET_CONTENT = domainUrl
			+ "ShellC/GetShellAD";
	/**
	 * 新闻模块接口
	 */
	public final static String MODULE_NEWS_INTERFACE_SERVER = domainUrl
			+ "newsa/";
	/**
	 * News paths join MODULE_NEWS_INTERFACE_SERVER, which ends in "/", with a method name.
	 */
	public final static String GET_NEWS_CATAGORY_PATH = MODULE_NEWS_INTERFACE_SERVER
			+ "GetCatagory";
	public final static String GET_NEWS_LIST_PATH = MODULE_NEWS_INTERFACE_SERVER
			+ "GetNewsList";
	public final static String GET_NEWS_GetNewsContent_PATH = MODULE_NEWS_INTERFACE_SERVER
			+ "GetNewsContent";
	public final static String GET_NEWS_GetFile_PATH = MODULE_NEWS_INTERFACE_SERVER
			+ "GetFile";

	/**
	 * Same path as TT_DOWNLOAD_ROOT, built independently; YY_FILE and YY_PICTURE are subfolders of
	 * it.
	 */
	public final static String YY_ROOT = SDCARD + File.separator
			+ "F3Download" + File.separator;
	public final static String YY_FILE = YY_ROOT + "file"
			+ File.separator;
	public final static String YY_PICTURE = YY_ROOT + "picture"
			+ File.separator;

	/**
	 * Literal PushB paths mirroring the PushA interface names plus two extra ones; they are not
	 * built from PUSHB_INTERFACE_FOLDER and are relative to a server base chosen by the caller.
	 */
	public static String PUSHB_INTERFACE_RECEIVENMS = "/PushB/ReceiveNMSContent";
	public static String PUSHB_INTERFACE_ReceiveNMS_XMLINFO = "/PushB/ReceiveNMS";
	/**
	 * As with the PushA file path, the file id is appended directly after "fileid=".
	 */
	public static String PUSHB_INTERFACE_GETFILE = "/PushB/File?fileid=";
	public static String PUSHB_INTERFACE_UPLOADUSERLOG = "/PushB/SubmitUserLog";// 提交用户操作的LOG
	public static String PUSHB_INTERFACE_GETMSGNOTIFY = "/PushB/SearchNMSPushs";// 获取是否有新消息
	public static String PUSHB_INTERFACE_ASYNC_MSGTYPE = "/PushB/SyncMsgType";// 获取信息类别列表
	public static String PUSHB_INTERFACE_ASYNC_COMAPP = "/PushB/SyncCompanyApp";// 获取存证类型列表
	public static String PUSHB_INTERFACE_GET_MSGTYPE = "/PushB/GetMsgTypeInfo";// 获取信息类别列表
	public static String PUSHB_INTERFACE_SET_MSGTYPE = "/PushB/MsgTypeSet";// 设置信息类别属性:是否屏蔽和删除
	public static String PUSHB_INTERFACE_SyncPushNotification = "/PushB/SyncPushNotification"; // 手机同步推送消息历史记录
	public static String PUSHB_INTERFACE_GetECParams = "/PushB/GetECParams";

	/**
	 * PicA Url接口定义
	 */

	public static class getPicA {
		/**
		 * Static nested class, so its fields are initialized when getPicA is first used, not with
		 * Constants; they read domainUrl's value at that moment.
		 */
		public final static String module_pica_INTERFACE_SERVER = domainUrl
				+ "pica/";
		/**
		 * Every PicA path is module_pica_INTERFACE_SERVER, which ends in "/", joined with a method
		 * name.
		 */
		public final static String GET_PICA_CATAGORY_PATH = module_pica_INTERFACE_SERVER
				+ "GetCategory";
		public final static String GET_PICA_LIST_PATH = module_pica_INTERFACE_SERVER
				+ "GetList";
		public final static String GET_PICA_DETAIL_PATH = module_pica_INTERFACE_SERVER
				+ "GetDetailList";
		public final static String GET_PICA_ADDCOUNT_PATH = module_pica_INTERFACE_SERVER
				+ "AddCount";
	}

	/**
	 * NewsB Url接口定义
	 */
	public static class getNewsB {
		/**
		 * Like getPicA, initialized when getNewsB is first accessed, taking domainUrl as it stands
		 * then.
		 */
		public final static String module_newsb_INTERFACE_SERVER = domainUrl
				+ "newsb/";
		public final static String GET_NEWSB_CATAGORY_PATH = module_newsb_INTERFACE_SERVER
				+ "GetCatagory";
		public final static String GET_NEWSB_CAROUSEL_PATH = module_newsb_INTERFACE_SERVER
				+ "GetCarousel";
		public final static String GET_NEWSB_LIST_PATH = module_newsb_INTERFACE_SERVER
				+ "GetNewsListByPage";
		public final static String GET_NEWSB_CONTENT_PATH = module_newsb_INTERFACE_SERVER
				+ "GetNewsContent";
	}
	public final static int COMMON_MEG_EDIT = 0;
	/**
	 * EcA Url接口定义
	 */
	public final static String ECA_INTERFACE_PATH = domainUrl
			+ "ecomA/";

	/**
	 * EcA paths all hang off ECA_INTERFACE_PATH, which ends in "/", so no extra slash is added
	 * here.
	 */
	public final static String GET_ECA_CATAGORY_PATH = ECA_INTERFACE_PATH
			+ "GetCategory";
	public final static String GET_ECA_Carousel_PATH = ECA_INTERFACE_PATH
			+ "GetCarousel";
	public final static String GET_ECA_LIST_PATH = ECA_INTERFACE_PATH
			+ "GetProductList";
	public final static String GET_ECA_DETAIL_PATH = ECA_INTERFACE_PATH
			+ "GetProductDetail";
	public final static String GET_ECA_FILE_PATH = ECA_INTERFACE_PATH
			+ "GetFile";
	/**
	 * Ends with "ModuleType=", so callers append the module type value directly; the complaints
	 * and order paths below follow the same pattern.
	 */
	public final static String GET_ECA_COLLECT_PATH = ECA_INTERFACE_PATH
			+ "ManageFavorites?ModuleType=";
	public final static String GET_ECA_COLLECT_PRODUCT_PATH = ECA_INTERFACE_PATH
			+ "GetFavorites";

	public final static String GET_ECA_ORDER_LIST_PATH = ECA_INTERFACE_PATH
			+ "GetOrderList";
	public final static String REPORT_FALSE_PRODUCT_PATH = ECA_INTERFACE_PATH
			+ "AddComplaints?ModuleType=";
	public final static String GET_ECA_ORDER_NO_PATH = ECA_INTERFACE_PATH
			+ "AddOrder?ModuleType=";
	/**
	 * Ends with "orderid=", expecting the order id to be appended.
	 */
	public final static String SUBMIT_ORDER_PATH = ECA_INTERFACE_PATH
			+ "alipay/Trade?orderid=";
	public final static String GET_ORDER_DETAIL_PATH = ECA_INTERFACE_PATH
			+ "GetOrderDetail";

	public static final int IPPUSH_FLAG_CLOSE = 0;
	public static final int IPPUSH_FLAG_OPEN = 1;

	/**
	 * Edit modes for the message editor: new, draft, reply, view, forward, numbered 0 to 4.
	 */
	public static final int MSG_EDIT_TYPE_NEW = 0;
	public static final int MSG_EDIT_TYPE_DRAFT = 1;
	public static final int MSG_EDIT_TYPE_REPLY = 2;
	public static final int MSG_EDIT_TYPE_VIEW = 3;
	public static final int MSG_EDIT_TYPE_FORWARD = 4;

	/** 图片，语音，视频，附件 */
	public static final int NEW_EDIT_FILE_TYPE_PIC = 1;
	public static final int NEW_EDIT_FILE_TYPE_VOICE = 2;
	public static final int NEW_EDIT_FILE_TYPE_VIDEO = 3;
	public static final int NEW_EDIT_FILE_TYPE_ATTA = 4;

	// 1：注册类型，强制注册
	public static final int REGISTER_TYPE_FORCE = 1;
	// 2：注册类型，建议注册
	public static final int REGISTER_TYPE_ADVICE = 2;
	// 3：注册类型，无需注册
	public static final int REGISTER_TYPE_VIRTUAL = 3;

	// 存证单位 0：所有类型 1：仅单位存证 2：仅个人存证
	public static final int COMPANYTYPE_ALL = 0;
	/**
	 * Matches the comment above: 0 covers every type, 1 and 2 narrow it to company or personal.
	 */
	public static final int COMPANYTYPE_COMPANY = 1;
	public static final int COMPANYTYPE_PERSONAL = 2;

	/**
	 * Passed as text, not as an int; per its note, weibo calls rely on it being exactly "1".
	 */
	public final static String NativeTypeWeibo = "1"; // 微博本地传参的调用会用到这里的值必须为1，其他的暂未定

	/**
	 * Setting item ids go up in steps of ten, leaving gaps between them.
	 */
	public final static int SETTING_ITEM_RECOMMEND = 10;
	public final static int SETTING_ITEM_SUGGEST = 20;
	public final static int SETTING_ITEM_UPDATE = 30;
	public final static int SETTING_ITEM_HELP = 40;
	public final static int SETTING_ITEM_ABOUT = 50;

	// 订阅加入
	public final static String JOIN_CIRCLE = "JoinCircles";
	// 订阅退出
	public final static String QUIT_CIRCLE = "QuitCircle";
	// 数据服务接口
	public final static String METHOD_GETCIRCLES = "GetCirclesList";
	/**
	 * Bare method names without a path; callers join them to a service base URL.
	 */
	public final static String METHOD_SENDVERIFYCODE = "SendVerifyCode";
	public static final String PROTOCOL_ADDRESS = "http://bo.vendor.example/Mod/BackOffice/web/SNSA/Agreement.html";
	public static final String METHOD_GETUSERBYID = "GetUserByUID";
	public static final String METHOD_USERREGCLIENT = "UserRegClient";
	public static final String METHOD_UPDATEUSERBYUID = "UpdateUserByUID";
	public static final String METHOD_SENDMESSAGE = "SendMessage";
	public static final String METHOD_GETCMTSBYMID = "GetCmtsByMID";
	public static final String METHOD_GETCONTACTS = "GetUsersByCID";
	public final static String METHOD_GETMESSAGES = "GetMessages";

	public static final int MADE_NEW_EDIT = 1;

	/** 列表的展示类型 */
	public final static int LIST_VIEW_TYPE_LIST = 0;
	/**
	 * Paired with LIST_VIEW_TYPE_LIST as the two list display modes.
	 */
	public final static int LIST_VIEW_TYPE_ICON = 1;

	/**
	 * EComB模块接口
	 */
	public static class getEcb {
		/**
		 * Static nested class, initialized on first use of getEcb. SHAREROOT and ecb_moduleType
		 * are non-final and can be reassigned by callers.
		 */
		public static String SHAREROOT = ClientConfig.ModuleServer
				+ "/EComB/detail.html?";
		public static int ecb_moduleType = 0;
		/**
		 * All the .ashx endpoints below are built from this base. Some distinct names resolve to
		 * the same endpoint: GET_HOME_BANNERLIST and SHOW_BANNERLIST both use GetBannerList.ashx,
		 * SHOW_SHOPDETAIL and CATEGORY_SHOPLIST both use GetProductByID.ashx, and
		 * ORDER_JIFENPAYALL and GETGOODSANDMONEY both use OrderSubmit.ashx.
		 */
		public static final String MODULE_ECB_BASE_URL = ClientConfig.ModuleServer
				+ "/EComB/ashx/";
		/**
		 * 物流跟踪（查询）
		 */
		public static final String MODULE_ECB_TRACK = ClientConfig.ModuleServer
				+ "/EComB/WuLiu.html?";

		/** 获取咨询列表 */
		public final static String MODULE_ECB_GET_COUNSLINGLIST = MODULE_ECB_BASE_URL
				+ "Consultation.ashx";

		/**
		 * 更新（删除，修改，添加）地址
		 */
		public final static String MODULE_ECB_UPDATE_ADDRESS = MODULE_ECB_BASE_URL
				+ "AddAddress.ashx";

		/** 获取首页商品列表 */
		public final static String MODULE_ECB_GET_HOME_SHOPLIST = MODULE_ECB_BASE_URL
				+ "GetProductList.ashx";
		/**
		 * 获取首页banner图片
		 */
		public final static String MODULE_ECB_GET_HOME_BANNERLIST = MODULE_ECB_BASE_URL
				+ "GetBannerList.ashx";

		/**
		 * 获取首页的广告链接
		 */
		public final static String MODULE_ECB_SHOW_BANNERLIST = MODULE_ECB_BASE_URL
				+ "GetBannerList.ashx";

		/** 获取所点击商品的详情接口 */
		public final static String MODULE_ECB_SHOW_SHOPDETAIL = MODULE_ECB_BASE_URL
				+ "GetProductByID.ashx";
		/**
		 * 购物车商品删除
		 */
		public final static String MODULE_ECB_CARD_DELETE = MODULE_ECB_BASE_URL
				+ "ShoppingCarDelete.ashx";

		/** 获所点击分类的商品列表接口 */
		public final static String MODULE_ECB_CATEGORY_SHOPLIST = MODULE_ECB_BASE_URL
				+ "GetProductByID.ashx";

		/** 获取搜索结果列表 */
		public final static String MODULE_ECB_SEARCH_SHOPDLIST = MODULE_ECB_BASE_URL
				+ "Search.ashx";

		/**
		 * 商品发布 -- 商品数据的系统URL
		 */
		public final static String MODULE_ECB_SHOW_WAPDETAIL = MODULE_ECB_BASE_URL
				+ "GetProductinfoByID.ashx";

		/**
		 * 商品分类列表
		 */
		public final static String MODULE_ECB_CATEGORY_LIST = MODULE_ECB_BASE_URL
				+ "GetSortList.ashx";

		/*
		 * 添加购物车 --- 请看文档
		 */
		public final static String MODULE_ECB_CARD_ADD = MODULE_ECB_BASE_URL
				+ "AddProToCar.ashx";

		/**
		 * 获取购物车，请看文档
		 */
		public final static String MODULE_ECB_CARD_GETCARDLIST = MODULE_ECB_BASE_URL
				+ "GetShoppingCar.ashx";

		/**
		 * 选择商品属性(ajax),--- 对应接口中的Url
		 */
		public final static String MODULE_ECB_SELECT_SHOP = MODULE_ECB_BASE_URL
				+ "GetAttribute.ashx";

		/**
		 * 获取我的订单
		 */
		public final static String MODULE_ECB_ORDER_GETORDERLIST = MODULE_ECB_BASE_URL
				+ "GetMyOrder.ashx";

		/**
		 * 获取订单详情
		 */
		public final static String MODULE_ECB_ORDER_GETDETAILLIST = MODULE_ECB_BASE_URL
				+ "GetOrderProductList.ashx";

		/**
		 * 获取物流费接口
		 */
		public final static String MODULE_ECB_LOGISTICS_PRICE = MODULE_ECB_BASE_URL
				+ "GetFreightTemplate.ashx";

		/**
		 * 获取用户积分接口
		 */
		public final static String MODULE_ECB_ORDER_GETDETAILJIFEN = MODULE_ECB_BASE_URL
				+ "JiFenPay.ashx";

		/**
		 * 所有用积分完成交易
		 */
		public final static String MODULE_ECB_ORDER_JIFENPAYALL = MODULE_ECB_BASE_URL
				+ "OrderSubmit.ashx";

		/**
		 * 提交购物车，提交goodsAndNum和属性
		 */
		public final static String MODULE_ECB_CARD_SUBMIT = MODULE_ECB_BASE_URL
				+ "ShoppingCarSubmit.ashx";

		/**
		 * 获取总价和商品
		 */
		public final static String MODULE_ECB_ORDER_GETAMOUNT = MODULE_ECB_BASE_URL
				+ "GetOrder.ashx";

		/**
		 * 获取所要准备结算的商品
		 */
		public final static String MODULE_ECB_GETGOODSANDMONEY = MODULE_ECB_BASE_URL
				+ "OrderSubmit.ashx";
		/**
		 * 支付宝支付 alipay
		 */
		public final static String MODULE_ECB_ALIPY = MODULE_ECB_BASE_URL
				+ "AlipayTrade.ashx";

		/**
		 * 银联支付：银联支付
		 */
		public final static String MODUEL_ECB_YLZF = ClientConfig.ModuleServer
				+ "/EcomB/Order.html";

	}
}
