package jp.co.valvilio.video.showtimeplayer;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

// Internal layout ID constants and the lookup table that maps layout resources to them.
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Each constant is the value the lookup table stores for one layout resource. Values must stay
   * unique, or two layouts would resolve to the same internal ID. They must also stay nonzero,
   * because a missing key in the table reads back as 0. In this class they run from 135 to 266
   * with no gaps and no repeats.
   */
  private static final int LAYOUT_ITEMFREECONTENTLISTEMPTY = 135;

  private static final int LAYOUT_ITEMFREECONTENTLISTLOADMORE = 136;

  private static final int LAYOUT_ITEMFREECONTENTSLIDERELEMENT = 137;

  private static final int LAYOUT_ITEMFREECONTENTUNITELEMENT = 138;

  private static final int LAYOUT_ITEMFREECONTENTUNITELEMENTITEM = 139;

  private static final int LAYOUT_ITEMFREESEARCHGENREELEMENT = 140;

  private static final int LAYOUT_ITEMFREESEARCHLIST = 141;

  private static final int LAYOUT_ITEMFREESEARCHLISTLOADMORE = 142;

  private static final int LAYOUT_ITEMFREESEARCHPRICONELEMENT = 143;

  private static final int LAYOUT_ITEMFREESEARCHSUBGENREELEMENT = 144;

  private static final int LAYOUT_ITEMHOMEFREECONTENT = 145;

  private static final int LAYOUT_ITEMHOMEFREECONTENTUNITELEMENT = 146;

  private static final int LAYOUT_ITEMHOMEFREECONTENTUNITELEMENTITEM = 147;

  private static final int LAYOUT_ITEMHOMELATESTDELIVERYLIVEUNIT = 148;

  private static final int LAYOUT_ITEMHOMELIVEUNIT = 149;

  private static final int LAYOUT_ITEMHOMEPLTODAYLIVEUNIT = 150;

  private static final int LAYOUT_ITEMHOMEPURCHASEHISTORY = 151;

  private static final int LAYOUT_ITEMHOMEPURCHASEHISTORYEMPTY = 152;

  private static final int LAYOUT_ITEMHOMEPURCHASEHISTORYNOTFOUND = 153;

  private static final int LAYOUT_ITEMHOMESVODUNIT = 154;

  private static final int LAYOUT_ITEMHOMETICKETUNIT = 155;

  private static final int LAYOUT_ITEMHOMEUNIT = 156;

  private static final int LAYOUT_ITEMHOMEUNITTITLE = 157;

  private static final int LAYOUT_ITEMHOMEVIEWINGHISTORYUNIT = 158;

  private static final int LAYOUT_ITEMLIVECHATBLOCKLIST = 159;

  private static final int LAYOUT_ITEMLIVECHATBLOCKLISTEMPTY = 160;

  private static final int LAYOUT_ITEMLOADING = 161;

  private static final int LAYOUT_ITEMMYPAGELOGINBUTTON = 162;

  private static final int LAYOUT_ITEMMYPAGEMENUBUTTON = 163;

  private static final int LAYOUT_ITEMMYPAGEUSERNAME = 164;

  private static final int LAYOUT_ITEMMYPAGEVERSIONINFO = 165;

  private static final int LAYOUT_ITEMNOTFOUNDHELPLIST = 166;

  private static final int LAYOUT_ITEMNOTICELIST = 167;

  private static final int LAYOUT_ITEMNOTICELISTEMPTY = 168;

  private static final int LAYOUT_ITEMPACKLIST = 169;

  private static final int LAYOUT_ITEMPLCONTENTLIST = 170;

  private static final int LAYOUT_ITEMPLCONTENTLISTEMPTY = 171;

  private static final int LAYOUT_ITEMPLCONTENTLISTFILTER = 172;

  private static final int LAYOUT_ITEMPLCONTENTLISTLOADMORE = 173;

  private static final int LAYOUT_ITEMPLRANKINGEMPTY = 174;

  private static final int LAYOUT_ITEMPLRANKINGFOOTER = 175;

  private static final int LAYOUT_ITEMPLRANKINGTEAMRANKINFOHEADERROW = 176;

  private static final int LAYOUT_ITEMPLRANKINGTEAMRANKINFOROW = 177;

  private static final int LAYOUT_ITEMPLRANKINGTEAMRANKLISTHEADERROW = 178;

  private static final int LAYOUT_ITEMPLRANKINGTEAMRANKLISTROW = 179;

  private static final int LAYOUT_ITEMPLRANKINGTEAMRANKING = 180;

  private static final int LAYOUT_ITEMPLRANKINGTEAMRECORD = 181;

  private static final int LAYOUT_ITEMPLRANKINGTEAMRECORDINFOHEADERROW = 182;

  private static final int LAYOUT_ITEMPLRANKINGTEAMRECORDINFOROW = 183;

  private static final int LAYOUT_ITEMPLRANKINGTITLE = 184;

  private static final int LAYOUT_ITEMPLSCHEDULECALENDARTEAMLIST = 185;

  private static final int LAYOUT_ITEMPLSCHEDULEDAILYDATEEMPTY = 186;

  private static final int LAYOUT_ITEMPLSCHEDULEDAILYDATEGAMEINFO = 187;

  private static final int LAYOUT_ITEMPLSCHEDULEDAILYDATEINFORMATION = 188;

  private static final int LAYOUT_ITEMPLSCHEDULEMONTHLYDAY = 189;

  private static final int LAYOUT_ITEMPLSCHEDULEMONTHLYDAYOFWEEK = 190;

  private static final int LAYOUT_ITEMPLSEARCH = 191;

  private static final int LAYOUT_ITEMPLSEARCHEMPTY = 192;

  private static final int LAYOUT_ITEMPLSEARCHLOADMORE = 193;

  private static final int LAYOUT_ITEMPLVIEWEMPTY = 194;

  private static final int LAYOUT_ITEMPLVIEWLOADING = 195;

  private static final int LAYOUT_ITEMPLVIEWSEARCHVIEW = 196;

  private static final int LAYOUT_ITEMPLVIEWTEAMLIST = 197;

  private static final int LAYOUT_ITEMPLVIEWTEAMLISTITEM = 198;

  private static final int LAYOUT_ITEMPLVIEWTOP = 199;

  private static final int LAYOUT_ITEMPLVIEWUNITLIST = 200;

  private static final int LAYOUT_ITEMPLVIEWUNITLISTITEM = 201;

  private static final int LAYOUT_ITEMPURCHASEHISTORYALLLIST = 202;

  private static final int LAYOUT_ITEMPURCHASEHISTORYALLLISTLOADMORE = 203;

  private static final int LAYOUT_ITEMPURCHASEHISTORYEMPTY = 204;

  private static final int LAYOUT_ITEMPURCHASEHISTORYESTLIST = 205;

  private static final int LAYOUT_ITEMPURCHASEHISTORYESTLISTLOADMORE = 206;

  private static final int LAYOUT_ITEMPURCHASEHISTORYRENTALLIST = 207;

  private static final int LAYOUT_ITEMPURCHASEHISTORYRENTALLISTLOADMORE = 208;

  private static final int LAYOUT_ITEMPURCHASEHISTORYSVODLIST = 209;

  private static final int LAYOUT_ITEMPURCHASEHISTORYSVODLISTLOADMORE = 210;

  private static final int LAYOUT_ITEMRETRY = 211;

  private static final int LAYOUT_ITEMSCOREBOARD = 212;

  private static final int LAYOUT_ITEMSUBINFO = 213;

  private static final int LAYOUT_ITEMSUBINFOEPISODELISTFILTER = 214;

  private static final int LAYOUT_ITEMSUBINFOFILTER = 215;

  private static final int LAYOUT_ITEMVIEWINGHISTORYLIST = 216;

  private static final int LAYOUT_ITEMVIEWINGHISTORYLISTEMPTY = 217;

  private static final int LAYOUT_LAYOUTBOTTOMDIALOG = 218;

  private static final int LAYOUT_LISTITEMATTRIBUTESETTING = 219;

  private static final int LAYOUT_LISTITEMBITRATESETTING = 220;

  private static final int LAYOUT_LISTITEMPLAYBACKRATESETTING = 221;

  private static final int LAYOUT_LISTITEMPLAYERSETTINGS = 222;

  private static final int LAYOUT_LIVECHATINPUTEDITNICKNAMELAYOUT = 223;

  private static final int LAYOUT_LIVECHATINPUTLAYOUT = 224;

  private static final int LAYOUT_LIVECHATINPUTMESSAGELAYOUT = 225;

  private static final int LAYOUT_LIVECHATINPUTSTAMPLAYOUT = 226;

  private static final int LAYOUT_LIVECHATINPUTTEXTLAYOUT = 227;

  private static final int LAYOUT_LIVECHATLAYOUT = 228;

  private static final int LAYOUT_LIVECHATPOPUPMESSAGE = 229;

  private static final int LAYOUT_LIVECHATTOGGLEBUTTON = 230;

  private static final int LAYOUT_SLIDERNAVIGATIONLAYOUT = 231;

  private static final int LAYOUT_STAMPCATEGORYTABLAYOUT = 232;

  private static final int LAYOUT_SUBINFOFILTERGENRELAYOUT = 233;

  private static final int LAYOUT_SUBINFOFILTERSUBGENRELAYOUT = 234;

  private static final int LAYOUT_VIEWDOUBLETAPELEMENTS = 235;

  private static final int LAYOUT_VIEWDOWNLOADICON = 236;

  /**
   * LAYOUT_VIEWDOWNLOADICON2 is a separate layout from LAYOUT_VIEWDOWNLOADICON, with its own ID of
   * 237, not an alias of 236.
   */
  private static final int LAYOUT_VIEWDOWNLOADICON2 = 237;

  private static final int LAYOUT_VIEWFIXEDCONTENTS = 238;

  private static final int LAYOUT_VIEWFIXEDCONTENTSDETAIL = 239;

  private static final int LAYOUT_VIEWFIXEDCONTENTSDIVIDER = 240;

  private static final int LAYOUT_VIEWFIXEDCONTENTSLIVEMISSEDDELIVERYTIME = 241;

  private static final int LAYOUT_VIEWFIXEDCONTENTSLIVESERIALCODE = 242;

  private static final int LAYOUT_VIEWFIXEDCONTENTSLIVETIMEINFO = 243;

  private static final int LAYOUT_VIEWFIXEDCONTENTSNEWLIVENORMALNOTICE = 244;

  private static final int LAYOUT_VIEWFIXEDCONTENTSSUB = 245;

  private static final int LAYOUT_VIEWFIXEDCONTENTSTITLE = 246;

  private static final int LAYOUT_VIEWFREESEARCHCONDITIONITEM = 247;

  private static final int LAYOUT_VIEWFREESEARCHLISTCONDITIONITEM = 248;

  private static final int LAYOUT_VIEWFREESEARCHSUBGENRECONDITIONITEM = 249;

  private static final int LAYOUT_VIEWLIVEOVERLAY = 250;

  private static final int LAYOUT_VIEWLIVEVIEWPLAYER = 251;

  private static final int LAYOUT_VIEWMOVINGCOLORCIRCLE = 252;

  private static final int LAYOUT_VIEWNEWLIVEOVERLAY = 253;

  /**
   * The numbering does not follow declaration order here. These four take 257 to 260, while the
   * three VIEWPL constants declared after them take 254 to 256. Renumbering by position would give
   * these layouts different IDs than they have now, so change values only by the explicit numbers.
   */
  private static final int LAYOUT_VIEWPLAYBACKCONTROLVIEW = 257;

  private static final int LAYOUT_VIEWPLAYBACKSELECTTYPE = 258;

  private static final int LAYOUT_VIEWPLAYBACKSUBLIST = 259;

  private static final int LAYOUT_VIEWPLAYERDEBUGINFO = 260;

  /**
   * 254 to 256 fill the gap between LAYOUT_VIEWNEWLIVEOVERLAY (253) and
   * LAYOUT_VIEWPLAYBACKCONTROLVIEW (257). Together with the block above, the values from 135 to
   * 266 are contiguous.
   */
  private static final int LAYOUT_VIEWPLFIXEDCONTENTS = 254;

  private static final int LAYOUT_VIEWPLPREMATCHRESULT = 255;

  private static final int LAYOUT_VIEWPLSTARTINGPITCHER = 256;

  /**
   * Numbering resumes at 261, right after LAYOUT_VIEWPLAYERDEBUGINFO (260).
   */
  private static final int LAYOUT_VIEWSEARCHCONDITIONITEM = 261;

  private static final int LAYOUT_VIEWTEAMRANKINFOHEADERITEM = 262;

  private static final int LAYOUT_VIEWTEAMRANKINFOITEM = 263;

  private static final int LAYOUT_VIEWTEAMRECORDINFOHEADERITEM = 264;

  private static final int LAYOUT_VIEWTEAMRECORDINFOITEM = 265;

  private static final int LAYOUT_VIEWVODPLAYER = 266;

  /**
   * Keys are layout resource IDs and values are the LAYOUT_ constants above. The argument 266 only
   * sets the starting capacity and matches the highest constant, LAYOUT_VIEWVODPLAYER. A
   * SparseIntArray grows past it on demand, so adding a layout does not require changing this
   * number. Looking up a key that was never put returns 0, which is why no layout constant uses 0.
   * Putting the same resource key twice keeps only the last value.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(266);

}
