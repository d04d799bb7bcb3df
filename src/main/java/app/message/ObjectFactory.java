/*
 * Turns a numeric message id and its string payload into a message object. The single static
 * create method maps each known id to one concrete BaseMessage subclass through a switch and
 * builds a fresh instance. It then calls that instance's load method with the string. An id with
 * no matching case produces null, and the string is never passed on. Nothing is kept between
 * calls, so each call is independent and its result belongs wholly to the caller.
 */
package app.message;

import app.message2.BaseMessage;

/**
 * Declared abstract and holding only a static method, so it is used as ObjectFactory.create(...)
 * rather than instantiated directly. It has no fields, so concurrent calls share no state held by
 * this class.
 */
public abstract class ObjectFactory {
	/**
	 * Returns a new message for msgID after loading strData into it, or null when msgID matches no
	 * case. For example, create(1048577, s) builds a Ping, calls load(s) on it and returns it,
	 * while create(0, s) returns null without handing s to anything.
	 */
	public static BaseMessage create(int msgID, String strData) {
		// Starts at null, and every case, default included, assigns it once before leaving the
		// switch. The check after the switch therefore always sees either a new object or null.
		BaseMessage baseMsg = null;
		// Ids come in blocks of 1048576 (2 to the power 20). The quotient picks the block and the
		// remainder numbers the message within it, as in 2097153 = 2 * 1048576 + 1. Case labels
		// must be distinct constants, so reusing an id anywhere in this switch is a compile error.
		// The textual order of the cases has no effect on which one runs.
		switch (msgID) {
		
		// First block, starting at 1 * 1048576 + 1. Its ids run without gaps through 1048589, so
		// any higher id with quotient 1 returns null.
		case 1048577:
			// For msgID 1048577, control jumps here and a Ping is created. The break then leaves
			// the switch, and the shared tail calls load(strData) on the Ping. The same path
			// applies to every case below.
			baseMsg = new Ping();
			break;
		case 1048578:
			baseMsg = new PingResponse();
			break;
		case 1048579:
			baseMsg = new PingNested();
			break;
		case 1048580:
			baseMsg = new HandShake();
			break;
		case 1048581:
			baseMsg = new HandShakeResponse();
			break;
		case 1048582:
			baseMsg = new DisconnectPlayer();
			break;
		case 1048583:
			baseMsg = new HeartBeatRequest();
			break;
		case 1048584:
			baseMsg = new HeartBeatResponse();
			break;
	    case 1048585:
	    	baseMsg = new DownTimePage();
	    	break;
	    case 1048586:
	    	baseMsg = new BroadcastMessage();
	    	break;
	    case 1048587:
	    	baseMsg = new JackpotBroadcastCriteria();
	    	break;
	    case 1048588:
	    	baseMsg = new OnlineStatusDetails();
	    	break;
	    case 1048589:
	    	baseMsg = new OnlineStatusRequest();
	    	break;
		// Second block, beginning at 2 * 1048576 + 1 and by far the largest. Its remainders are
		// not continuous, and each skipped value goes to default and yields null.
		case 2097153:
			baseMsg = new AccountDetail();
			break;
		case 2097154:
			baseMsg = new Education();
			break;
		case 2097155:
			baseMsg = new Work();
			break;
		case 2097156:
			baseMsg = new AccountDetailResponse();
			break;
		case 2097157:
			baseMsg = new Claim();
			break;
		case 2097158:
			baseMsg = new ClaimDetailResponse();
			break;
		case 2097159:
			baseMsg = new CurrentTableInfo();
			break;
		case 2097160:
			baseMsg = new ShopDetailRequest();
			break;
		case 2097161:
			baseMsg = new ShopDetailResponse();
			break;
		case 2097162:
			baseMsg = new ProductValue();
			break;
		case 2097163:
			baseMsg = new PaymentInitiationRequest();
			break;
		case 2097164:
			baseMsg = new PaymentInitiationResponse();
			break;
		case 2097165:
			baseMsg = new PaymentCompleteRequest();
			break;
		case 2097166:
			baseMsg = new PaymentCompleteResponse();
			break;
		// No case exists for 2097167 or 2097168, so create returns null for those two ids, while
		// 2097166 and 2097169 both produce objects.
		case 2097169:
			baseMsg = new UserPreference();
			break;
		case 2097170:
			baseMsg = new UserPreferenceResponse();
			break;
		case 2097171:
			baseMsg = new OpenBonusWindow();
			break;
	    case 2097172:
	    	baseMsg = new PromoChipsRequest();
	    	break;
	    case 2097173:
	    	baseMsg = new PromoChipsResponse();
	    	break;
	    case 2097174:
	    	baseMsg = new FriendsLeaderBoardRequest();
	    	break;
	    case 2097175:
	    	baseMsg = new FriendsLeaderBoardResponse();
	    	break;
	    case 2097176:
	    	baseMsg = new FriendsPlayingInfoDetails();
	    	break;
	    case 2097177:
	    	baseMsg = new TitleChange();
	    	break;
	    case 2097178:
	    	baseMsg = new GetUserIDRequest();
	    	break;   
	    case 2097179:
	    	baseMsg = new UserIDResponse();
	    	break; 
	    case 2097180:
	    	baseMsg = new VersionUpdateRequest();
	    	break; 
	    case 2097181:
	    	baseMsg = new VersionUpdateResponse();
	    	break; 
	    // 2097182 has no case between the version-update and source entries, so it yields null
	    // like any other unlisted id.
	    case 2097183:
	    	baseMsg = new SourceResponse();
	    	break; 
	    case 2097184:
	    	baseMsg = new ZendeskRequest();
	    	break; 
	    case 2097185:
	    	baseMsg = new InviteFriendDisplay();
	    	break; 
	    case 2097186:
	    	baseMsg = new InviteFriendsResponse();
			break;
 		case 2097187:
 			baseMsg = new InstalledPlayers();
 			break;
 		case 2097188:
 			baseMsg = new CoolOffPlayers();
 			break;
		case 2097189:
			baseMsg = new InviteNotificationRequest();
			break;
		case 2097190:
			baseMsg = new InviteFriendBonusDetails();
			break;
		case 2097191:
			baseMsg = new BonusDetails();
			break;
		case 2097192:
			baseMsg = new ClaimInviteFriendBonusRequest();
			break;
		// 2097193 and 2097194 are skipped just before this case. Further on, 2097197 to 2097202
		// and 2097206 to 2097207 are skipped as well, and each such id ends in default.
		case 2097195:
			baseMsg = new ShareChipRequest();
			break;
		case 2097196:
			baseMsg = new ShareChipResponse();
			break;
		case 2097203:
			baseMsg = new AppRatingRequest();
			break;	
		case 2097204:
			baseMsg = new AppRatingResponse();
			break;
		case 2097205:
			baseMsg = new PackageClaimResponse();
			break;
		case 2097208:
			baseMsg = new LikePopUpRequest();
			break;
		case 2097209:
			baseMsg = new LikePopUpResponse();
			break;
		case 2097210:
			baseMsg = new ShowPopUp();
			break;	
		// 2097211 to 2097214 have no case, so the block jumps from ShowPopUp at 2097210 straight
		// to here.
		case 2097215:
			baseMsg = new MysteryBonusDetails();
			break;		
		case 2097216:
			baseMsg = new PaymentPopUp();
			break;		
		case 2097217:
			baseMsg = new PlayerEligibilityDetails();
			break;		
		case 2097218:
			baseMsg = new MysteryBonusPopUp();
			break;		
		case 2097219:
			baseMsg = new PushNotificationRequest();
			break;		
		case 2097220:
			baseMsg = new PreferredLanguage();
			break;		
		case 2097221:
			baseMsg = new PlayerBlockRequest();
			break;		
		case 2097222:
			baseMsg = new PredefinedMsgRequest();
			break;		
		case 2097223:
			baseMsg = new MessageDetails();
			break;		
		case 2097224:
			baseMsg = new PredefinedMsgResponse();
			break;		
		case 2097225:
			baseMsg = new Chat();
			break;		
		case 2097226:
			baseMsg = new ChatResponse();
			break;		
		case 2097227:
			baseMsg = new FacebookDetails();
			break;		
		case 2097228:
			baseMsg = new DeviceDetails();
			break;		
		case 2097229:
			baseMsg = new BonusInfo();
			break;		
		case 2097230:
			baseMsg = new ScratchCodeRequest();
			break;		
		case 2097231:
			baseMsg = new ScratchCodeResponse();
			break;		
		case 2097232:
			baseMsg = new PaymentShopRequest();
			break;		
		case 2097233:
			baseMsg =new PaymentShopDetails();
			break;	
		case 2097234:
			baseMsg =new PaymentInitRequest();
			break;	
		case 2097235:
			baseMsg =new PaymentInitResponse();
			break;	
		case 2097236:
			baseMsg =new PaymentShopResponse();
			break;
	  case 2097237:
			baseMsg =new FaceBookDisconnect();
			break;
    case 2097238:
			baseMsg =new BuyTimePopup();
			break;
  	case 2097239:
			baseMsg =new UseTimeCardRequest();
			break;
   	case 2097240:
			baseMsg =new UseTimeCardResponse();
			break;
	case 2097241:
			baseMsg =new ProductDetails();
			break;
    case 2097242:
			baseMsg =new RewardStoreDetails();
			break;
    case 2097243:
       baseMsg = new RewardStorePurchase();
       break;
    // 2097244 has no case, so it returns null even though its neighbours on both sides produce
    // objects.
    case 2097245:
       baseMsg = new RequestRewardStore();
       break;
    case 2097246:
       baseMsg = new RewardStoreComplete();
       break;
    case 2097247:
       baseMsg = new DailyReturnBonusPopup();
       break;
    case 2097248:
       baseMsg = new MultiplierDetails();
       break;
    case 2097249:
       baseMsg = new LeaderBoardsFriendsDetail();
       break;
    case 2097250:
       baseMsg = new CloseBuyTimePopup();
       break;
    case 2097251:
       baseMsg = new LanguageDetailsList();
       break;
    case 2097252:
       baseMsg = new LanguageDetails();
       break;
    case 2097253:
       baseMsg = new InviteFriendPopUpStatus();
       break;
    case 2097254:
       baseMsg = new RedeemHistoryRequest();
       break;
    case 2097255:
       baseMsg = new RedeemHistoryDetails();
       break;
    case 2097256:
       baseMsg = new RedeemHistoryResponse();
       break;    
    case 2097257:
       baseMsg = new RewardWinnerBroadcastPopup();
       break;
    case 2097258:
       baseMsg = new RatePopup();
       break;
    case 2097259:
       baseMsg = new PopupList();
       break;
    case 2097260:
       baseMsg = new PopupUpdate();
       break;
    case 2097261:
       baseMsg = new LikePopup();
       break; 
    case 2097262:
       baseMsg = new PopupRequest();
       break;
    case 2097263:
       baseMsg = new ProductDetailsPopup();
       break;
    case 2097264:
       baseMsg = new WatchAdResponse();
       break;
    case 2097265:
       baseMsg = new WatchAdStatus();
       break;
    case 2097266:
       baseMsg = new MLSupport();
       break;
    // 2097267 is not handled and falls to default.
    case 2097268:
       baseMsg = new LotteryPopup();
       break; 
    case 2097269:
       baseMsg = new GetLotteryCount();
       break;
    case 2097270:
       baseMsg = new LotteryCount();
       break;
    case 2097271:
       baseMsg = new GetLotteryHistory();
       break;
    case 2097272:
       baseMsg = new LotteryHistory();
       break;
    case 2097273:
       baseMsg = new LotteryWinner();
       break;
    case 2097274:
       baseMsg = new GetLotteryTicket();
       break;
    case 2097275:
       baseMsg = new AllLotteryTicket();
       break;
    case 2097276:
       baseMsg = new LotteryEnable();
       break;      
    case 2097277:
       baseMsg = new GetLotteryPopup();
       break;
    case 2097278:
       baseMsg = new UTPTutorial();
       break;
    case 2097279:
       baseMsg = new ClaimNoLimitBonus();
       break;
    case 2097280:
       baseMsg = new ClaimNoLimitBonusResponse();
       break;
    case 2097281:
       baseMsg = new HowtoPlaypopup();
       break;
    case 2097282:
       baseMsg = new HowtoEarnpopup();
       break;
    case 2097283:
       baseMsg = new ABFeatures();
       break;
    case 2097284:
       baseMsg = new ChipsGiveAwayRequest();
       break;
    case 2097285:
       baseMsg = new ChipsGiveAwayResponse();
       break;
    case 2097286:
       baseMsg = new AdhocMessageRequest();
       break;
    case 2097287:
       baseMsg = new AdhocMessageResponse();
       break;
    case 2097288:
       baseMsg = new AdhocPlayerDetails();
       break;
    case 2097289:
       baseMsg = new AdhocPlayerDetailsResponse();
       break;
		// 2097290 and 2097291 have no case. The indentation changes here and elsewhere mean
		// nothing to the compiler. What matters is that each case ends in break; without it,
		// control would fall into the next case and overwrite baseMsg with a different class.
		case 2097292:
			baseMsg = new BackGroundImage();
			break;	
		case 2097293:
			baseMsg = new TargetDealConfigResponse();
			break;
		// 2097294 has no case and returns null.
		case 2097295:
			baseMsg = new TargetDealRequest();
			break;	      
		case 2097296:
			baseMsg = new PromotionalStoreMessage();
			break;
		case 2097297:
			baseMsg = new VipShopRequest();
			break;
		case 2097298:
			baseMsg = new VIPShopDetails();
			break;
		case 2097299:
			baseMsg = new VipShopResponse();
			break;
		case 2097300:
			baseMsg = new VIPPopup();
			break;
		case 2097301:
			baseMsg = new VipPlayerDealResponse();
			break;
		case 2097302:
			baseMsg = new VipCongratulationMessage();
			break;      	      
		case 2097303:
			baseMsg = new IosProductId();
			break;
		case 2097304:
			baseMsg = new LobbyItemList();
			break;
		case 2097305:
			baseMsg = new InviteBonusRequest();
			break;
		case 2097306:
			baseMsg = new InviteBonusResponse();
			break;
		case 2097307:
			baseMsg = new AdvVideoCompleteRequest();
			break;
		case 2097308:
			baseMsg = new AdvVideoCompleteResponse();
			break;
		case 2097309:
			baseMsg = new ForceTokenDetails();
			break;
		// 2097310 and 2097311 are unlisted, so both end in default.
		case 2097312:
			baseMsg = new VideoAdsAutoPopup();
			break;	      
		case 2097313:
			baseMsg = new VideoAdsDetail();
			break;
		case 2097314:
			baseMsg = new QuizFeatureInfo();
			break;
		case 2097315:
			baseMsg = new QuizFeatureProperties();
			break;
		case 2097316:
			baseMsg = new QuizResult();
			break;
		case 2097317:
			baseMsg = new QuizFeatureRequest();
			break;
		case 2097318:
			baseMsg = new QuizFeatureResponse();
			break;
		case 2097319:
			baseMsg = new QuizResultResponse();
			break;
		case 2097320:
			baseMsg = new QuizAutoPopup();
			break;
		case 2097321:
			baseMsg = new QuizResultRequest();
			break;
		// 2097322 has no case.
		case 2097323:
			baseMsg = new GamePlayPopup();
			break;
		case 2097324:
			// RegKeyUpdateRequest is built through a five-argument constructor, here given zeros
			// and a null. After construction it receives strData through the same load call as
			// every other message.
			baseMsg = new RegKeyUpdateRequest(0, 0, 0, null, 0);
			break;
		case 2097325:
			baseMsg = new PlayerLoyaltyPointsDetails();
			break;
		case 2097326:
			baseMsg = new LoyaltyIntroPopup();
			break; 
		case 2097327:
			baseMsg = new LoyaltyClubsDetails();
			break;
		case 2097328:
			baseMsg = new LoyaltyMilestones();
			break;
		case 2097329:
			baseMsg = new LoyaltyConfigDetails();
			break;
		case 2097330:
			baseMsg = new LoyaltyBenefitInfoReq();
			break;
		case 2097331:
			baseMsg = new BenefitInfo();
			break; 
		case 2097332:
			baseMsg = new LoyaltyBenefitInfo();
			break; 
		case 2097333:
			baseMsg = new LpHBetAmountClaimRequest();
			break;
		case 2097334:
			baseMsg = new AvatarList();
			break;
		case 2097335:
			baseMsg = new PlayerAvatarRequest();
			break;
		case 2097336:
			baseMsg = new PlayerAvatarInfo();
			break;
		// 2097337 to 2097341 have no case. Nearby, 2097344 and 2097347 are skipped as well.
		case 2097342:
			baseMsg = new ChipDetails();
			break;
		case 2097343:
			baseMsg = new EmoticonList();
			break;
		case 2097345:
			baseMsg = new NotificationDetails();
			break;
		case 2097346:
			baseMsg = new NotificationEnbleList();
			break;
		case 2097348:
			baseMsg = new EventProcessingDealInfo();
			break;
		case 2097349:
			baseMsg = new EventProcessingMessageResponse();
			break;
		case 2097350:
			baseMsg = new EventProcessingMessageRequest();
			break;
		case 2097351:
			// CouponCreationReq, and RedeemCouponRequest and GiftHistoryReq just below, also take
			// constructor arguments, passed as zeros and null. Whatever those constructors set is
			// already in place before load runs on the object.
			baseMsg = new CouponCreationReq(0, 0, 0, 0, 0);
			break;
		case 2097352:
			baseMsg = new RedeemCouponRequest(0, 0, null);
			break;
		case 2097353:
			baseMsg = new RedeemCouponResponse();
			break;
		case 2097354:
			baseMsg = new GiftChips();
			break;
		case 2097355:
			baseMsg = new GiftHistoryReq(0, 0);
			break;
		case 2097356:
			baseMsg = new GiftHistoryDetails();
			break;
		case 2097357:
			baseMsg = new GiftHistoryResponse();
			break;
		// 2097358, and after this case 2097361 and 2097362, have no case and return null.
		case 2097359:
			baseMsg = new HighPriceSku();
			break;
		case 2097360:
			baseMsg = new HighPriceSkuDetails();
			break;
		case 2097363:
			baseMsg = new CyroLiaPopup();
			break;
		case 2097364:
			baseMsg = new PaymentAuctionShopDetail();
			break; 
		case 2097365:
			baseMsg = new AuctionCompensationPopup();
			break;
		case 2097366:
			baseMsg = new AuctionEndRequest();
			break;
		case 2097367:
			baseMsg = new AuctionPackageRequest();
			break;
		case 2097368:
			baseMsg = new AuctionPackageResponse();
			break;
		case 2097369:
			baseMsg = new AuctionCompensationRequest();
			break;
		case 2097370:
			baseMsg = new AuctionCompensationResponse();
			break;
		case 2097371:
			baseMsg = new SRNameValue();
			break; 
		case 2097372:
			baseMsg = new DormeVoConfig();
			break;
		case 2097373:
			baseMsg = new StoreLPMultiplier();
			break;
		case 2097374:
			baseMsg = new AuctionCompensationResponseList();
			break;
		case 2097375:
			baseMsg = new SrDataRange();
			break;
		case 2097376:
			baseMsg = new SrabNameValue();
			break;
		case 2097377:
			baseMsg = new ChatMuteAttribute();
			break;
		case 2097378:
			baseMsg = new LimitFbDetails();
			break;	
		case 2097379:
			baseMsg = new ErrorDetails();
			break;
		// 2097380 and 2097381 are unlisted.
		case 2097382:
			baseMsg = new SubscriptionPackRequest();
			break;
		case 2097383:
			baseMsg = new SubscriptionPackInfo();
			break;	
		case 2097384:
			baseMsg = new SubscriptionPackListResp();
			break;
		case 2097385:
			baseMsg = new SubscriptionDailychips();
			break;
		case 2097386:
			baseMsg = new CcdEnableMessage();
			break;
		case 2097387:
			baseMsg = new CommonAccountUxRequest();
			break;
		case 2097388:
			baseMsg = new ChipsConversion();
			break;
		case 2097389:
			baseMsg = new CommonAccountUxResponse();
			break;
		case 2097390:
			baseMsg = new ReturningBonusResponse();
			break;
		case 2097391:
			baseMsg = new ReturningBonusInfo();
			break;
		case 2097392:
			// Seven zero arguments go to this constructor. Any change to its parameter list must
			// be mirrored in this call, or this class stops compiling.
			baseMsg = new ReturningBonusClaimRequest(0, 0, 0, 0, 0, 0, 0);
			break;
		// 2097393 to 2097401 have no case, so this jump of nine ids all yields null.
		case 2097402:
			baseMsg = new ScratchCardStoreRequest();
			break;
		case 2097403:
			baseMsg = new ScratchCardStoreResponse();
			break;	
		case 2097404:
			baseMsg = new ScratchCardDetail();
			break;
		case 2097405:
			baseMsg = new ScratchCardInfo();
			break;	
		case 2097406:
			baseMsg = new ScratchCardWinningPopUp();
			break;
		case 2097407:
			baseMsg = new ScratchCompleteRequest();
			break;
		case 2097408:
			baseMsg = new ScratchCardRequest();
			break;
		case 2097409:
			baseMsg = new FriendListRequest();
			break;
		case 2097410:
			baseMsg = new AgeGateRequest();
			break;	
		case 2097411:	
			baseMsg = new AgeGateResponse();
			break;
		case 2097412:
			baseMsg = new BlockUserIdMsg();
			break;
		case 2097413:
			baseMsg = new AgeGateRateUs();
			break;	
		case 2097414:
			baseMsg = new CouponCodeRequest();
			break;
		case 2097415:
			baseMsg = new CouponCodeResponse();
			break;
		case 2097416:
			baseMsg = new CouponCodeAvailedRequest();
			break;
		case 2097417:
			baseMsg = new CouponCodeAvailedResponse();
			break;
		case 2097418:	
			baseMsg = new PayTMRequest();
			break;	
		// Last id handled in block two. Every higher remainder with quotient 2, such as 2097420,
		// returns null.
		case 2097419:
			baseMsg = new PayTMResponse();	
			break;	
		// Third block, from 3 * 1048576 + 1. Its ids run to 3145744 and then only 3145752 follows,
		// so 3145745 to 3145751 return null.
		case 3145729:
			baseMsg = new FindMeAGame();
			break;
		case 3145730:
			baseMsg = new FindMeAGameResponse();
			break;
		case 3145731:
			baseMsg = new GetAllTemplate();
			break;
		case 3145732:
			baseMsg = new GetAllTemplateResponse();
			break;
		case 3145733:
			baseMsg = new TemplateDetailResponse();
			break;
		case 3145734:
			baseMsg = new PlayNowFailure();
			break;
		case 3145735:
			baseMsg = new SwitchTable();
			break;
		case 3145736:
			baseMsg = new PrivateTableCreate(); 
			break;
		case 3145737:
			baseMsg = new GetPrivateTable();
			break;
		case 3145738:
			baseMsg = new PrivateTableCreateResponse();
			break;
		case 3145739:
			baseMsg = new PrivateTableStatus();
			break;
		case 3145740:
			baseMsg = new GetAllPrivateTemplate();
			break;
		case 3145741:
			baseMsg = new GetAllPrivateTemplateResponse();
			break;
		case 3145742:
			baseMsg = new FindMePrivateTable();
			break;
		case 3145743:
			baseMsg = new NLBootRequest();
			break;
		case 3145744:
			baseMsg = new NLBootResponse();
			break;
		case 3145752:
			baseMsg = new SDStreakDetail();
			break;
		// Fourth block, from 4 * 1048576 + 1. Inside it, 4194330, 4194331, 4194348, 4194350,
		// 4194351 and 4194365 have no case.
		case 4194305:
			baseMsg = new GamePlayTurn();
			break;
		case 4194306:
			baseMsg = new GamePlayMessage();
			break;
		case 4194307:
			baseMsg = new GamePlayNotif();
			break;
		case 4194308:
			baseMsg = new GameTableNotif();
			break;
		case 4194309:
			baseMsg = new ShowCardsRequest();
			break;
		case 4194310:
			baseMsg = new ShowCardsResponse();
			break;
		case 4194311:
			baseMsg = new SideShowRequest();
			break;
		case 4194312:
			baseMsg = new SideShowResponse();
			break;
		case 4194313:
			baseMsg = new BuyIn();
			break;
		case 4194314:
			baseMsg = new LeaveTable();
			break;
		case 4194315:
			baseMsg = new Setup();
			break;
		case 4194316:
			baseMsg = new TakeSeat();
			break;
		case 4194317:
			baseMsg = new TableInfo();
			break;
		case 4194318:
			baseMsg = new TableSeats();
			break;
		case 4194319:
			baseMsg = new TableState();
			break;
		case 4194320:
			baseMsg = new TableSeat();
			break;
		case 4194321:
			baseMsg = new Player();
			break;
		case 4194322:
			baseMsg = new GameSetup();
			break;
		case 4194323:
			baseMsg = new GameStatus();
			break;
		case 4194324:
			baseMsg = new ChangeSeatBalance();
			break;
		case 4194325:
			baseMsg = new PlayerCardDetails();
			break;		
		case 4194326:
			baseMsg = new GameWinner();
			break;	
		case 4194327:
			baseMsg = new PlayerWinnerList();
			break;
		case 4194328:
			baseMsg = new PotWinners();
			break;
		case 4194329:
			baseMsg = new TakeToLobby();
			break;
		case 4194332:
			baseMsg = new SmileRequest();
			break;
		case 4194333:
			baseMsg = new SmileResponse();
			break;
		case 4194334:
			baseMsg = new GetPlayerInfo();
			break;
		case 4194335:
			baseMsg = new PlayerInfo();
			break;
		case 4194336:
			baseMsg = new ShowLikeBox();
			break;
		case 4194337:
			baseMsg = new RewardDetails();
			break;
		case 4194338:
			baseMsg = new RewardDetailsList();
			break;
		case 4194339:
			baseMsg = new RewardMeterTimeout();
			break;
		case 4194340:
			baseMsg = new PlayerRewardDetails();
			break;
		case 4194341:
			baseMsg = new RewardWinner();					
			break;
		case 4194342:
			baseMsg = new JackpotWinner();
			break;
		case 4194343:
			baseMsg = new DealContextConfig();
			break;	
		case 4194344:	
			baseMsg = new JackpotSideshowWinner();
			break;
		case 4194345:
			// VariationSelectRequest takes three constructor arguments, all passed as zero, before
			// load is applied.
			baseMsg = new VariationSelectRequest(0, 0, 0);
			break;
		case 4194346:
			baseMsg = new VariationSelectResponse();
			break;
		case 4194347:
			baseMsg = new HBetWinAmount();
			break;

		// The blank line above marks where 4194348 would sit; that id has no case and yields null.
		case 4194349:
			baseMsg = new SellerBankDeal();
			break;	
		case 4194352:	
			baseMsg = new CcdChangeCardBtnClickRequest();
			break;
		case 4194353:
			baseMsg = new CcdChangeCardBtnClickResponse();
			break;
		case 4194354:
			baseMsg = new CcdCardClickRequest();
			break;
		case 4194355:
			baseMsg = new CcdCardClickResponse();
			break;
		case 4194356:
			baseMsg = new BelroLinRequest();
			break;	
		case 4194357:
			baseMsg = new BelroLinResponse();
			break;
		case 4194358:
			baseMsg = new SwitchTableDetail();
			break;
		case 4194359:
			baseMsg = new SwitchGameBonusResponse();
			break;
		case 4194360:	
			baseMsg = new SwitchGameHandlerRequest();
			break;
		case 4194361:
			baseMsg = new SwitchGameHandlerResponse();
			break;
	
		case 4194362:
			baseMsg = new ShowdownEntryPopup();
			break;
		case 4194363:
			baseMsg = new SDButton();
			break;
		case 4194364:
			baseMsg = new SDBroken();
			break;
		case 4194366:
			baseMsg = new SdResetCounterRequest();
			break;
		case 4194367:
			baseMsg = new SdResetCounterResponse();
			break;
		case 4194368:
			baseMsg = new SDBonusClaim();
			break;
		case 4194369:
			baseMsg = new SwitchBackMenuRequest();
			break;
		case 4194370:
			baseMsg = new SwitchBackMenuResponse();
			break;
		case 4194371:
			baseMsg = new SwitchBackMenuOption();
			break;
		case 4194372:
			baseMsg = new CheatReportDetails();
			break; 
		case 4194373:
			baseMsg = new CheatReportRequest();
			break; 
		case 4194374:
			baseMsg = new TippingDealerReq();
			break; 
		case 4194375:
			baseMsg = new TippingDealerResponse();
			break; 
		// Fifth block, from 5 * 1048576 + 1 through 5242898, with no gaps.
		case 5242881:
			baseMsg = new PlayerRequest();
			break; 
		case 5242882:
			baseMsg = new InboxCnt();
			break;
		case 5242883:
			baseMsg = new RequestPlayerInboxCount();
			break;
		case 5242884:
			baseMsg = new PlayerAction();
			break;
		case 5242885:
			baseMsg = new RequestInboxDetails();
			break;
		case 5242886:
			baseMsg = new InboxDetails();
			break;
		case 5242887:
			baseMsg = new InboxDetailsResponse();
			break;
		case 5242888:
			baseMsg = new FacebookInvite();
			break;
		case 5242889:
			baseMsg = new EarnChipsRequest();
			break;
	 	case 5242890:
			baseMsg = new EarnChipsResponse();
			break;
         	case 5242891:
			baseMsg = new VerifyCode();
			break;
	    	case 5242892:
			baseMsg = new VerifyCodeResponse();
			break;
	    	case 5242893:
			baseMsg = new FetchCoolOffPlayers();
			break;
	    	case 5242894:
			baseMsg = new GetCoolOffDetails();
			break;
		case 5242895:
			baseMsg = new InboxActionResponse();
			break;
		case 5242896:
			baseMsg = new ContactDetails();
			break;
		case 5242897:
			baseMsg = new ContactList();
			break;
		case 5242898:
			baseMsg = new ContactListResponse();
			break;
	    
		// Seventh block, from 7 * 1048576 + 1. No case uses quotient 6, so an id such as 6291457
		// returns null. Within this block, 7340058 has no case.
		case 7340033:
			baseMsg = new FindMeATournamentGame();
			break;
		case 7340034:
			baseMsg = new GetTournamentList();
			break;
		case 7340035:
			baseMsg = new TournamentList();		
			break;
		case 7340036:
			baseMsg = new TournamentDetails();
			break;
		case 7340037:
			baseMsg = new TournamentPlayerDetails();
			break;
		case 7340038:
			baseMsg = new GetTournamentLeaderBoard();
			break;
		case 7340039:
			baseMsg = new TournamentLeaderBoard();
			break;
		case 7340040:
			baseMsg = new TournamentPrizeDetails();
			break;	
		case 7340041:
			baseMsg = new PrizeDetails();
			break;
		case 7340042:
			baseMsg = new TournamentWinnerList();
			break;
		case 7340043:
			baseMsg = new TournamentWinner();
			break;
		case 7340044:
			baseMsg = new TournamentTierDetails();
			break;
		case 7340045:
			baseMsg = new TournamentTemplateDetails();
			break;
		case 7340046:
			baseMsg = new GetTournamentPrizes();
			break;
		case 7340047:
			baseMsg = new GetTournamentHistory();
			break;
		case 7340048:
			baseMsg = new TournamentHistoryDetails();
			break;
		case 7340049:
			baseMsg = new SwitchTableRequest();
			break;
		case 7340050:
			baseMsg = new PlayerLeaderBoardRequest();
			break;
		case 7340051:
			baseMsg = new PlayerLeaderBoardRes();
			break;
		case 7340052:
			baseMsg = new TrnRebuy();
			break;
		case 7340053:
			baseMsg = new GetTournamentInfo();
			break;
		case 7340054:
			baseMsg = new TournamentHistoryDetailsList();
			break;
		case 7340055:
			baseMsg = new ReBuyRequest();
			break;
		case 7340056:
			baseMsg = new ReBuyResponse();
			break;	
		case 7340057:
			baseMsg = new MultipleRebuyButton();
			break;	
		case 7340059:
			baseMsg = new TrnTopup();
			break;
		case 7340060:
			baseMsg = new TopupRequest();
			break;
		
		// Twelfth block: 12582913 = 12 * 1048576 + 1, consecutive through 12582927. No case uses
		// quotients 8 to 11, so ids in those ranges all return null.
		case 12582913:
			baseMsg = new PlayerBattleDetails();
			break;
		case 12582914:
			baseMsg = new BattlePlayerDetails();
			break;
		case 12582915:
			baseMsg = new GetBattleLeaderBoard();
			break;
		case 12582916:
			baseMsg = new BattleLeaderBoard();
			break;
		case 12582917:
			baseMsg = new BattlePrizeDetailsInfo();
			break;
		case 12582918:
			baseMsg = new BattlePrizeDetails();
			break;
		case 12582919:
			baseMsg = new BattleWinner();
			break;
		case 12582920:
			baseMsg = new MiniLeaderBoardRequest();
			break;
		case 12582921:
			baseMsg = new MiniLeaderBoardResponse();
			break;
		case 12582922:
			baseMsg = new GetLastBattleDet();
			break;
		case 12582923:
			baseMsg = new GetBattlePrizes();
			break;
		case 12582924:
			// GetPlayerBattleRequest is created with three zero constructor arguments before load.
			baseMsg = new GetPlayerBattleRequest(0, 0, 0);
			break;
		case 12582925:
			baseMsg = new BattleDetails();
			break;
		case 12582926:
			baseMsg = new BattleStatus();
			break;
		case 12582927:
			baseMsg = new BattleLiveDetails();
			break;

		// Thirteenth block, 13 * 1048576 + 1 through + 9, consecutive.
		case 13631489:
			baseMsg = new ChallengesBundle();
			break;
		case 13631490:
			baseMsg = new UltimateChallenges();
			break;
		case 13631491:
			baseMsg = new ChallengeDetails();
			break;
		case 13631492:
			baseMsg = new ChallengeRewards();
			break;
		case 13631493:
			baseMsg = new ChallengeRequest();
			break;
		case 13631494:
			baseMsg = new ChallengeClaimRequest();
			break;
		case 13631495:
			baseMsg = new ChallengeClaimResponse();
			break;
		case 13631496:
			baseMsg = new ChallengeCompleteResponse();
			break;
		case 13631497:
			baseMsg = new ChallengeNotifDetails();
			break;	

		// Fourteenth block, 14 * 1048576 + 1 through + 6.
		case 14680065:
			baseMsg = new ShareWorthyPopUpResponse();
			break;
		case 14680066:
			baseMsg = new ShareWorthyLobbyPopUpResponse();
			break;
		case 14680067:
			baseMsg = new ShareWorthyLobbyPopUpRequest();
			break;
		case 14680068:
			baseMsg = new ShareWorthyRequest();
			break;
		case 14680069:
			baseMsg = new SaveWorthyRequest();
			break;
		case 14680070:
			// ShareButtonRequest takes four arguments, here three zeros and false.
			baseMsg = new ShareButtonRequest(0, 0, 0, false);
			break;
		// 20971522 = 20 * 1048576 + 2 and is the only case with quotient 20, so 20971521 returns
		// null. It appears before the block-eighteen cases, but switch dispatch does not depend on
		// order.
		case 20971522:
			baseMsg = new CouponCreationRes();
			break;					
		// Block from 18874369 = 18 * 1048576 + 1.
		case 18874369:
			baseMsg = new GetBuddies();
			break;
		case 18874370:
			baseMsg = new BuddyDetails();
			break;
		case 18874371:
			baseMsg = new ProfileDetails();
			break;
		case 18874372:
			// Block eighteen mixes argument constructors with no-argument ones. InviteInAppPlayer,
			// InAppInviteResponse, SearchByNameOrCustId, SubscriptionRequest and CtsLobbyReq take
			// zero, null or false values, and all of them still pass through the same load call.
			baseMsg = new InviteInAppPlayer(0, 0, 0);
			break;
		case 18874373:
			baseMsg = new InAppInviteResponse(0, 0, 0, false, null);
			break;
	    case 18874374:
			baseMsg = new InAppInviteRequest();
			break;
	    case 18874375:
			baseMsg = new GetUserProfileRequest();
			break;
	    case 18874376:
			baseMsg = new UserProfileDetailsResponse();
			break;
	    case 18874377:
			baseMsg = new EditUserProfileRequest();
			break;
	    case 18874378:
			baseMsg = new SearchByNameOrCustId(0, 0, null, 0);
			break;
	    case 18874379:
			baseMsg = new SubscriptionRequest(0, 0, false);
			break;


	    case 18874380:
			baseMsg = new OnlineStatusResponse();
			break;
	    case 18874381:
			baseMsg = new FgBgDetails();
			break;
	    case 18874382:
			baseMsg = new UserProfileList();
			break;
	    case 18874383:
			baseMsg = new GetInviteRequests();
			break;
	    case 18874384:
			baseMsg = new InviteMsgDet();
			break;
	    case 18874385:
			baseMsg = new InviteMsgList();
			break;
	    case 18874386:
			baseMsg = new CollectibleDetail();
			break;
	    case 18874387:
			baseMsg = new TargetSuitRequest();
			break;
	    // 18874399 is listed out of numeric order, between 18874387 and 18874388. This does not
	    // change dispatch, but finding an unused id means checking the whole block. 18874390,
	    // 18874391, 18874394 and 18874395 have no case.
	    case 18874399:
			baseMsg = new CtsAppInviteDetails();                 
			break;
	    case 18874388:
			baseMsg = new TargetSuitResponse();
			break;
	    case 18874389:
			baseMsg = new UnFriendRequest();
			break;  
	    case 18874392:
			baseMsg = new GetCollectiblesReq();
			break;
	    case 18874393:
			baseMsg = new GetCollectiblesRes();
			break;
	    case 18874396:
			baseMsg = new PlayerProfileStatus();
			break;
	   case 18874397:
			baseMsg = new CtsClaimReq();
			break;
	   case 18874398:
			baseMsg = new CancelInAppInvite();
			break;
	   case 18874400:
			baseMsg = new CtsButtonRequest();
			break;
	   case 18874401:
			baseMsg = new CtsButtonResponse();
			break;
	   case 18874402:
			baseMsg = new CtsCollectAndSentBackReq();
			break;
	   case 18874403:
			baseMsg = new CtsCollectAndSentBackDetails();
			break;
	   case 18874404:
			baseMsg = new CollectAndSendBackRes();
			break;
	   case 18874405:
			baseMsg = new CollectNujBonus();
			break;
	   case 18874406:
			baseMsg = new CtsLobbyReq(0, 0);
			break;
	   case 18874407:
			baseMsg = new CtsLobbyRes();
			break;			
	   case 18874408:
			baseMsg = new InviteUpdatesDetails();
			break;			
	   case 18874409:
			baseMsg = new CtsInviteUpdates();
			break;			
	   case 18874410:
			baseMsg = new CtsClaimResponse();
			break;			
	   case 18874411:
			baseMsg = new CollectPlayerDetReq();
			break;			
	   case 18874412:
			baseMsg = new CollectPlayerDetResponse();
			break;			
	   case 18874413:
			baseMsg = new AddFriendNujShown();
			break;			
	   case 18874414:
			baseMsg = new FriendNujShow();
			break;	
		// Last block: 26214401 = 25 * 1048576 + 1, consecutive through + 8.
		case 26214401:
			baseMsg = new MiniGameWindowReq();
			break;
		case 26214402:
			baseMsg = new MiniGameWindowResponse();
			break;
		case 26214403:
			baseMsg = new MiniGamePlayReq();
			break;
		case 26214404:
			baseMsg = new MiniGamePlayRes();
			break;
		case 26214405:
			baseMsg = new MiniGamePlayEnabledReq();
			break;
		case 26214406:
			baseMsg = new MiniGamePlayEnabledRes();
			break;
		case 26214407:
			baseMsg = new MiniGameGenericReq();
			break;
		case 26214408:
			baseMsg = new MiniGameGenericRes();
			break;
    // Any id without a case lands here, including zero, negatives, skipped remainders and blocks
    // with no cases. create then returns null without calling load.
    default:
      baseMsg = null;
	
		}

		// This check keeps load from being called on null for unknown ids. Callers must test the
		// return value themselves, since null is the only sign that msgID was not recognised.
		if (baseMsg != null) {
			// strData is passed on unchanged. What happens with an empty or null string depends on
			// each subclass's own load.
			baseMsg.load(strData);
		}
		// Returns the object built during this call, or null. This method keeps no cache, so every
		// successful call yields a distinct instance.
		return baseMsg;
	}
}
