/*
 * Lets the user pick chapters of a book, shown in groups of 20, then buy the VIP ones and download
 * chapter text into a local cache. Chapter rows come from the Realm store, filtered by book and
 * user. If there are none, onDirectory pages the directory in from the server and reloads. Every
 * selection change runs updateSelection, which prices the checked, uncached VIP words and decides
 * whether submitting leads to a recharge or a purchase. After a purchase, onBuyResult and
 * onChapterDetails download free chapters first and then VIP chapters in batches of 50, with
 * currentGroup tracking the batch. vipChapters, freeChapters, balance and totalPrice are state
 * shared across these callbacks.
 */
package com.obderen.interestingbook.ui.download;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import com.obderen.framework.BaseUI;
import com.obderen.framework.base.BaseBean;
import com.obderen.framework.login.UserLogin;
import com.obderen.framework.login.VisitorLogin;
import com.obderen.framework.toast.ToastBuilder;
import com.obderen.interestingbook.R;
import com.obderen.interestingbook.adapter.DownloadAdapter;
import com.obderen.interestingbook.bean.ChapterBuyConditionBean;
import com.obderen.interestingbook.bean.ChapterDetailBean;
import com.obderen.interestingbook.bean.DirectoryBean;
import com.obderen.interestingbook.bean.DownLoadBean;
import com.obderen.interestingbook.bean.VipBean;
import com.obderen.interestingbook.databinding.DownloadBinding;
import com.obderen.interestingbook.dialog.LoadingDialog;
import com.obderen.interestingbook.dialog.PayDialog;
import com.obderen.interestingbook.enums.VipLevel;
import com.obderen.interestingbook.manager.AccountManager2;
import com.obderen.interestingbook.model.ChapterRecord;
import com.obderen.interestingbook.navigation.BookNavigator;
import com.obderen.interestingbook.ui.read.cache.ChapterCache;
import com.obderen.interestingbook.utils.BookInfoFormartUtil;
import com.obderen.interestingbook.utils.TextFormat;
import com.umeng.analytics.MobclickAgent;

import io.realm.j;
import io.realm.l;
import io.realm.y;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class DownloadUI extends BaseUI implements DownloadAdapter.OnSelectListener, Navigator.PropertyView {
	private DownloadBinding binding;
	private DownloadAdapter adapter;
	private PropertyPresenter presenter;
	private Dialog loadingDialog;

	private l realm;

	private int bookId;
	private ArrayList<DownLoadBean> downloadBeans;
	private ArrayList<ChapterRecord> vipChapters, freeChapters;
	/**
	 * Holds the count of checked, uncached chapters as last returned by updateSelection. At 500 or
	 * more, single and group toggles are refused.
	 */
	private int selectedCount;
	/**
	 * Discounted price of the checked VIP chapters, sent along with the buy request.
	 */
	private long totalPrice;
	private int balance = 0;
	/**
	 * True when balance is below totalPrice. submitDownload then sends the user to recharge or
	 * login instead of buying.
	 */
	private boolean hasBuyChapter = false;
	private VipBean vipInfo;
	private y<ChapterRecord> results;
	/**
	 * Select-all state. The select-all label flips it, and refreshSelectAllText recomputes it from
	 * the groups.
	 */
	private boolean allChecked = false;
	/**
	 * Index of the VIP batch of 50 being downloaded. -1 means the free-chapter request is pending,
	 * so the next onChapterDetails moves to batch 0.
	 */
	private int currentGroup = -1;

	@Override
	protected void initData() {
		// For logged-in users the VIP-info reply leads on to onBuyCondition. The same chain reruns
		// on login, logout and payment events.
		presenter.getVipInfo();
		loadChapters();
		// 登录和支付监听
		rxManager.on("LOGIN_OUT", o -> presenter.getVipInfo());
		rxManager.on("LOGIN", o -> presenter.getVipInfo());
		rxManager.on("PAY_SUCCESS_END", o -> presenter.getVipInfo());
	}

	@Override
	protected void initViews() {
		setupToolbar(binding.toolbar, true, "批量下载");
		binding.tvSelectAll.setText("全选");
		presenter = new PropertyPresenter(getCurrentActivity());
		presenter.attachView(this);
		initRealm();
		// When the extra is missing, bookId stays 0 and loadChapters filters by that value.
		bookId = getIntent().getIntExtra("bookId", 0);
		binding.elvChapters.setGroupIndicator(null);
		adapter = new DownloadAdapter();
		adapter.setOnSelectListener(this);
		binding.elvChapters.setAdapter(adapter);

		binding.tvSelectAll.setOnClickListener(v -> {
			if (adapter != null) {
				allChecked = !allChecked;
				selectAll(allChecked);
			}
		});

		binding.tvSubmit.setOnClickListener(v -> submitDownload());

		// Strikes through the undiscounted price.
		binding.tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
	}

	// 全选状态
	private void selectAll(boolean checked) {
		// Checks or clears every group and chapter, cached ones included. updateSelection skips
		// cached chapters, so they add nothing to the count or the price.
		ArrayList<DownLoadBean> downLoadBeans = adapter.getData();
		if (downLoadBeans == null) return;
		for (DownLoadBean downLoadBean : downLoadBeans) {
			downLoadBean.isCheck = checked;
			for (ChapterRecord chapterRecord : downLoadBean.data) {
				chapterRecord.checked = checked;
			}
		}
		selectedCount = updateSelection();
		adapter.notifyDataSetChanged();
		if (checked) {
			MobclickAgent.onEvent(getCurrentActivity(), "click_all_download");
			binding.tvSelectAll.setText("取消");
		} else {
			binding.tvSelectAll.setText("全选");
		}
	}

	// 提交下载
	private void submitDownload() {
		if (adapter != null) {
			// 充值跳转
			if (hasBuyChapter) {
				// Reached when balance is below totalPrice. Logged-in users go to recharge, others
				// go to login, and nothing is bought or downloaded.
				if (UserLogin.hasLogin()) {
					MobclickAgent.onEvent(getCurrentActivity(), "click_pay_download");
					BookNavigator.getInstance().toRecharge(getCurrentActivity());
				} else {
					BookNavigator.getInstance().toLogin(getCurrentActivity());
				}
			} else {
				ArrayList<DownLoadBean> downLoadBeans = adapter.getData();
				if (downLoadBeans == null) return;

				MobclickAgent.onEvent(getCurrentActivity(), "click_buy_download");
				vipChapters = new ArrayList<>();
				freeChapters = new ArrayList<>();
				// allVip stays true only if no VIP chapter is left unchecked, which also holds
				// when the book has no VIP chapters.
				boolean allVip = true;
				for (DownLoadBean downLoadBean : downLoadBeans) {
					for (ChapterRecord chapterRecord : downLoadBean.data) {
						if (chapterRecord.getIsVip() == 1 && !chapterRecord.checked) {
							allVip = false;
						}
						// Checked VIP chapters are bought even if they are already cached, while
						// free chapters are fetched only when not yet cached.
						if (chapterRecord.getIsVip() == 1 && chapterRecord.checked) {
							vipChapters.add(chapterRecord);
						}
						if (chapterRecord.getIsVip() == 0 && chapterRecord.checked && !chapterRecord.isCached()) {
							freeChapters.add(chapterRecord);
						}
					}
				}
				if (vipChapters.size() == 0 && freeChapters.size() == 0) {
					new ToastBuilder(getCurrentActivity()).setTitle("请选择下载章节").show();
					return;
				}
				loadingDialog = LoadingDialog.show(getCurrentActivity(), "下载中...");
				// Starting at -1 makes the first onChapterDetails land on batch 0.
				currentGroup = -1;
				// Without VIP chapters the free ids go straight to download. Otherwise the
				// purchase comes first and onBuyResult starts the downloads. When every VIP
				// chapter is selected, the id list is sent empty with the all flag set to "1".
				if (vipChapters.size() == 0) {
					// 免费章节
					presenter.downloadChapters(bookId, "0", joinChapterIds(freeChapters));
				} else {
					// 付费章节
					presenter.buyChapters(bookId, allVip ? "" : joinChapterIds(vipChapters), binding.cbAutoBuy.isChecked() ? "1" : "0",
							allVip ? "1" : "0", String.valueOf(totalPrice));
				}
			}
		}
	}


	@Override
	protected void initContentView() {
		binding = (DownloadBinding) DataBindingUtil.setContentView(this, R.layout.activity_download);
	}

	@Override
	protected int getLayoutId() {
		return R.id.toolbar;
	}

	private void initRealm() {
		realm = l.m();
	}

	private void releaseRealm() {
		// results.c() is called before the realm is closed.
		if (results != null) {
			results.c();
		}
		if (realm != null) {
			realm.close();
		}
	}

	private void loadChapters() {
		// The user id is the logged-in user's, then the visitor's, and otherwise an empty string.
		// It has to match the userId that onDirectory stores.
		String userId = UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() :
				(VisitorLogin.hasLogin() ? VisitorLogin.getVisitorLogin().getUserId() : "");
		// Records are matched by bookId and userId. The lambda below receives the results and
		// rebuilds the grouped list from them.
		results = realm.a(ChapterRecord.class)
				.a("bookId", bookId)
				.a()
				.a("userId", userId)
				.d();
		results.a(realmResults -> {
			((j) realmResults).a("bookChapterId");
			List<ChapterRecord> chapters = realm.a((Iterable) realmResults);
			int size = chapters.size();
			// With no stored chapters, the directory is requested starting from id -1, and
			// onDirectory calls loadChapters again once the entries are stored.
			if (size > 0) {
				downloadBeans = new ArrayList<>();
				// 每20章分为一组
				int groupSize = 20;
				// For 45 chapters, i runs 0, 20 and 40. At i=40 groupSize shrinks to 5, so the
				// label ends at 45 and the group takes subList(40, 45).
				for (int i = 0; i < size; i += groupSize) {
					if (i + groupSize > size) {
						groupSize = size - i;
					}
					DownLoadBean downLoadBean = new DownLoadBean();
					downLoadBean.name = "第" + (i + 1) + "章-第" +
							(groupSize == 20 ? (i + 20) : size) + "章";
					downLoadBean.data = new ArrayList<>(chapters.subList(i, i + groupSize));
					downloadBeans.add(downLoadBean);
				}
				for (DownLoadBean downLoadBean : downloadBeans) {
					// A group counts as cached only when every chapter in it is cached.
					boolean isCache = true;
					for (ChapterRecord chapterRecord : downLoadBean.data) {
						if (!chapterRecord.isCached()) {
							isCache = false;
						}
						downLoadBean.isCache = isCache;
					}
				}
				adapter.setData(downloadBeans);
			} else {
				// 获取书籍章节目录,刷新本地数据库
				presenter.getDirectory(bookId, -1);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releaseRealm();
	}


	@Override
	public void onChapterSelect(int pGroupPosition, int pChildPosition) {
		// At 500 or more selected chapters any tap is refused, an uncheck included. With
		// select-all on, a dialog offers to clear everything or submit; otherwise a toast is
		// shown.
		if (adapter != null) {
			// 选择超过500章时不再单独勾选
			if (selectedCount >= 500) {
				if (allChecked) {
					PayDialog.show(getCurrentActivity(), view -> {
						switch (view.getId()) {
							case R.id.tv_cancle:
								selectAll(false);
								break;
							case R.id.tv_submit:
								submitDownload();
								break;
						}
					});
				} else {
					new ToastBuilder(getCurrentActivity()).setTitle("批量选择过多,试试全部缓存！").show();
				}
				return;
			}
			// Toggles the chapter, then recomputes its group flag, the count and price, and the
			// select-all label.
			adapter.getChapter(pGroupPosition, pChildPosition).checked = !adapter.getChapter(pGroupPosition, pChildPosition).checked;
			updateGroupCheck(adapter.getGroupBean(pGroupPosition));
			adapter.notifyDataSetChanged();
			selectedCount = updateSelection();
			refreshSelectAllText();
		}
	}

	private void updateGroupCheck(DownLoadBean downLoadBean) {
		if (downLoadBean == null) return;
		// A group is checked when each chapter is either checked or already cached. The first
		// chapter that is neither clears the flag and ends the scan.
		downLoadBean.isCheck = true;
		for (ChapterRecord chapterRecord : downLoadBean.data) {
			if (!chapterRecord.checked && !chapterRecord.isCached()) {
				downLoadBean.isCheck = false;
				return;
			}
		}
	}

	private void refreshSelectAllText() {
		if (adapter != null) {
			// Select-all holds when every group is either checked or fully cached.
			allChecked = true;
			ArrayList<DownLoadBean> downLoadBeans = adapter.getData();
			if (downLoadBeans == null) return;
			for (DownLoadBean downLoadBean : downLoadBeans) {
				if (!downLoadBean.isCheck && !downLoadBean.isCache) {
					allChecked = false;
				}
			}
			if (allChecked) {
				binding.tvSelectAll.setText("取消全选");
			} else {
				binding.tvSelectAll.setText("全选");
			}
		}
	}

	@Override
	public void onGroupSelect(int parentGroupPosition) {
		if (adapter != null) {
			// Uses the same 500-chapter limit and dialog as onChapterSelect.
			if (selectedCount >= 500) {
				if (allChecked) {
					PayDialog.show(getCurrentActivity(), view -> {
						switch (view.getId()) {
							case R.id.tv_cancle:
								selectAll(false);
								break;
							case R.id.tv_submit:
								submitDownload();
								break;
						}
					});
				} else {
					new ToastBuilder(getCurrentActivity()).setTitle("批量选择过多,试试全部缓存！").show();
				}
				return;
			}

			DownLoadBean bean = adapter.getGroupBean(parentGroupPosition);
			// Flipping the group gives every chapter the group's new state, cached ones too.
			bean.isCheck = !bean.isCheck;
			for (ChapterRecord chapterRecord : bean.data) {
				chapterRecord.checked = bean.isCheck;
			}
			adapter.notifyDataSetChanged();
			selectedCount = updateSelection();
			refreshSelectAllText();
		}
	}

	private int updateSelection() {
		// Returns 0 and leaves the labels untouched until vipInfo has arrived.
		if (adapter != null && vipInfo != null) {
			ArrayList<DownLoadBean> downLoadBeans = adapter.getData();
			if (downLoadBeans == null) return 0;
			long vipTotalWords = 0L;
			int selectedCount = 0;
			for (DownLoadBean downLoadBean : downLoadBeans) {
				for (ChapterRecord chapterRecord : downLoadBean.data) {
					if (chapterRecord.checked && !chapterRecord.isCached()) {
						++selectedCount;
						if (chapterRecord.getIsVip() == 1) {
							vipTotalWords += chapterRecord.getWords();
						}
					}
				}
			}
			binding.tvSelected.setText(String.format(getString(R.string.has_select), String.valueOf(selectedCount)));
			// 按每千字计价
			long originalPrice = (vipTotalWords / 1000L) * vipInfo.price;
			// Charges per full thousand VIP words, then applies the discount in tenths. 12,345
			// words at price 5 gives 12*5=60, and a discount of 8 gives 8*60/10=48. Words under a
			// thousand cost nothing.
			this.totalPrice = vipInfo.discount * originalPrice / 10;
			binding.tvOriginalPrice.setText(String.format(getString(R.string.original_price), String.valueOf(originalPrice)));
			binding.tvPrice.setText(String.format(getString(R.string.balance), String.valueOf(this.totalPrice)));
			if (balance < this.totalPrice) {
				binding.tvSubmit.setText("充值并购买");
			} else {
				binding.tvSubmit.setText("购买并下载");
			}
			// This flag decides the route in submitDownload: recharge or login when true, purchase
			// when false.
			hasBuyChapter = balance < this.totalPrice;
			return selectedCount;
		}
		return 0;
	}

	@Override
	public void onDirectory(ArrayList<DirectoryBean> list) {
		// Turns each directory entry into a ChapterRecord tagged with the current user id, and
		// writes the batch between realm.b() and realm.c().
		ArrayList<ChapterRecord> datas = new ArrayList<>();
		String userId = UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() :
				(VisitorLogin.hasLogin() ? VisitorLogin.getVisitorLogin().getUserId() : "");
		for (DirectoryBean bean : list) {
			ChapterRecord record = new ChapterRecord();
			record.setBookChapterId(bean.bookChapterId);
			record.setBookId(bean.bookId);
			record.setBookTitle(bean.bookTitle);
			record.setChapterSort(bean.chapterSort);
			record.setIsVip(bean.isVip);
			record.setWords(bean.words);
			record.setIsFree(bean.isFree);
			record.setUserId(userId);
			datas.add(record);
		}
		realm.b();
		realm.a(datas);
		// Server pages hold 50 entries. A shorter or empty page ends paging and reloads the list,
		// while a full page requests the next one after its last chapter id. Exactly 100 chapters
		// therefore take a third, empty request.
		realm.c();

		// 判断是否加载完成
		if (list.size() == 0 || list.size() % 50 != 0) {
			loadChapters();
		} else {
			presenter.getDirectory(bookId, list.get(list.size() - 1).bookChapterId);
		}
	}

	@Override
	public void onVipInfo(VipBean vipBean) {
		// Any status other than 200 shows the message and the error layout.
		if (vipBean.status == 200) {
			vipInfo = vipBean;
			if (adapter != null) {
				adapter.setPrice(vipBean.price);
			}
			// A guest gets zeroed labels and a balance of 0. A logged-in user's balance is filled
			// in by onBuyCondition.
			if (!UserLogin.hasLogin()) {
				hideViews(binding.layoutLoading.container);
				binding.tvBalance.setText("余额：0好豆");
				binding.tvSelected.setText("已选：0章");
				binding.tvOriginalPrice.setText("原价：0好豆");
				balance = 0;
				binding.tvOriginalPrice.getPaint().setAntiAlias(true);
				binding.tvPrice.setText("0好豆");
				binding.cbAutoBuy.setChecked(false);
				binding.ivVip.setVisibility(View.INVISIBLE);
				selectedCount = updateSelection();
			} else {
				presenter.getBuyCondition(bookId);
			}
		} else {
			new ToastBuilder(getCurrentActivity()).setTitle(vipBean.message).show();
			showViews(binding.layoutError.container);
		}
	}

	// 用户自动购买配置
	@Override
	public void onBuyCondition(ChapterBuyConditionBean condition) {
		if (condition.status == 200) {
			hideViews(binding.layoutLoading.container);
			binding.tvBalance.setText("余额：" + condition.remaining + "好豆");
			// Integer.parseInt throws NumberFormatException if remaining is not a plain integer.
			balance = Integer.parseInt(condition.remaining);
			binding.tvSelected.setText("已选：0章");
			binding.tvOriginalPrice.setText("原价：0好豆");
			binding.tvOriginalPrice.getPaint().setAntiAlias(true);
			binding.tvPrice.setText("0好豆");
			binding.cbAutoBuy.setChecked(condition.isAuto);
			if (condition.vip == 0) {
				binding.ivVip.setVisibility(View.INVISIBLE);
			} else {
				binding.ivVip.setVisibility(View.VISIBLE);
				binding.ivVip.setImageResource(VipLevel.getDrawable(condition.vip));
			}
			// Reprices the current selection against the new balance.
			selectedCount = updateSelection();
		} else {
			new ToastBuilder(getCurrentActivity()).setTitle(vipInfo.message).show();
			showViews(binding.layoutError.container);
		}
	}

	// 购买付费章节回调
	@Override
	public void onBuyResult(BaseBean result) {
		if (result.status == 200) {
			// Bought chapters are stored as non-VIP, so a later submit treats them as free.
			for (ChapterRecord chapterRecord : vipChapters) {
				chapterRecord.setIsVip(0);
			}
			realm.b();
			realm.a(vipChapters);
			realm.c();

			// Daily counter: with no stored date only the date is saved. On the same day the
			// bought count is added, and on a new day the count restarts at this purchase.
			String lastDate = AccountManager2.getInstance().getDownloadDate();
			String date = TextFormat.getYYYYMMdd(System.currentTimeMillis());
			if (TextUtils.isEmpty(lastDate)) {
				AccountManager2.getInstance().setDownloadDate(date);
			} else if (lastDate.equals(date)) {
				int count = AccountManager2.getInstance().getDownloadCount();
				AccountManager2.getInstance().setDownloadCount(count + vipChapters.size());
			} else {
				AccountManager2.getInstance().setDownloadCount(vipChapters.size());
				AccountManager2.getInstance().setDownloadDate(date);
			}
			// Free chapters go first, in one request with currentGroup at -1. Otherwise VIP batch
			// 0 is requested with up to 50 ids.
			if (freeChapters.size() > 0) {
				// 下载免费章节
				currentGroup = -1;
				presenter.downloadChapters(bookId, "0", joinChapterIds(freeChapters));
			} else {
				currentGroup = 0;
				if ((currentGroup + 1) * 50 > vipChapters.size()) {
					presenter.downloadChapters(bookId, "1", joinChapterIds(vipChapters.subList(currentGroup * 50, vipChapters.size())));
				} else {
					presenter.downloadChapters(bookId, "1", joinChapterIds(vipChapters.subList(currentGroup * 50, (currentGroup + 1) * 50)));
				}
			}
		} else {
			LoadingDialog.dismiss(loadingDialog);
			new ToastBuilder(getCurrentActivity()).setTitle(vipInfo.message).show();
		}
	}

	@Override
	public void onChapterDetails(ArrayList<ChapterDetailBean> list) {
		// 缓存章节,章节下载完成回调
		Observable.a(list).b(rx.e.a_2.c()).a((rx.a.b<ChapterDetailBean>) chapterDetailBean ->
				ChapterCache.getInstance().saveChapter(String.valueOf(bookId), (chapterDetailBean.bookChapterId + ""),
						BookInfoFormartUtil.formatContent(chapterDetailBean.bookContent)));
		// Chapter content goes to ChapterCache through the Observable, while here each returned
		// chapter's record, matched by bookChapterId, is flagged cached with its own b()/c() pair.
		for (ChapterDetailBean chapterDetailBean : list) {
			realm.b();
			ChapterRecord record = realm.a(ChapterRecord.class)
					.a("bookChapterId", chapterDetailBean.bookChapterId)
					.e();
			record.setCached(true);
			realm.c();
		}
		// With 120 VIP chapters the counter becomes 1, 2 and then 3. Progress shows 41% and then
		// 83%, and at 3 the check 150 >= 120 ends the download. After a free-only request the
		// counter becomes 0, and 0 >= 0 finishes at once.
		currentGroup++;
		// 判断章节是否下载完成
		if (currentGroup * 50 >= vipChapters.size()) {
			new ToastBuilder(getCurrentActivity()).setTitle("下载完成").show();
			LoadingDialog.dismiss(loadingDialog);
			// 刷新章节列表状态
			loadChapters();
			return;
		} else {
			LoadingDialog.setText(loadingDialog, currentGroup * 50 * 100 / vipChapters.size() + "%");
		}
		// The last batch is cut at the end of the list: for 120 chapters, batch 2 is subList(100,
		// 120).
		if ((currentGroup + 1) * 50 > vipChapters.size()) {
			presenter.downloadChapters(bookId, "1", joinChapterIds(vipChapters
					.subList(currentGroup * 50, vipChapters.size())));
		} else {
			presenter.downloadChapters(bookId, "1", joinChapterIds(vipChapters
					.subList(currentGroup * 50,
							(currentGroup + 1) * 50)));
		}
	}


	public String joinChapterIds(List<ChapterRecord> datas) {
		// Returns null for null or empty input. Otherwise the ids are joined with commas, so 3, 7
		// and 9 give "3,7,9".
		if (datas == null || datas.size() == 0) {
			return null;
		}
		StringBuilder chapterIdsBuild = new StringBuilder();
		for (int i = 0; i < datas.size(); i++) {
			chapterIdsBuild.append(datas.get(i).getBookChapterId()).append(",");
		}
		String chapterIds = chapterIdsBuild.toString();
		return chapterIds.substring(0, chapterIds.length() - 1);
	}

	@Override
	public void onRequestError() {

	}

	@Override
	public void onRequestFinish() {

	}

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}
}
