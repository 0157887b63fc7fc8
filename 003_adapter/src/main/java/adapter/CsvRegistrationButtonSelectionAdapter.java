/*
 * Imports access information from a CSV or TXT file chosen in a file dialog, and only when no data
 * list or data set list is registered yet. readCsvFile fills dataList and dataSetList and returns
 * 0 on success, -1 to -4 for dialog or file problems, or -(10 + row) for a row with the wrong
 * number of fields. execute turns each code into a message, hands both lists to AccessDataManager,
 * and then runs checkCsvData over every row. On a failed check, the lists are emptied and stored
 * again. On success, the combos are initialized, the update flag is set and the encryption button
 * is enabled.
 */
package adapter;

import checker.AccessInfoChecker;

import constant.ConstantHolder;
import constant.MessageConstantHolder;

import controller.ButtonController;
import controller.TextController;

import creator.MessageBoxCreator;

import holder.PrimaryDataHolder;

import java.util.ArrayList;
import java.util.List;

import manager.AccessDataManager;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Shell;

import utility.FileDialogOpener;
import utility.FileOperator;
import utility.Outputter;
import utility.Utility;

/**
 * CSV登録ボタンのアダプタークラスです。
 *
 */
public class CsvRegistrationButtonSelectionAdapter extends BaseSelectionAdapter implements IAdapter
{
    /** Shellオブジェクト。 */
    private Shell shell;

    /** データリスト。 */
    private List<String[]> dataList;

    /** データセットリスト。 */
    private List<String[]> dataSetList;

    /** CSV登録ボタンのアダプタークラス名。 */
    private static final String adapterName = "CSV登録";

    /** ★CSV登録ボタンのアダプタークラス名。 */
    private static final String adapterBStarName = "★" + adapterName;


    /** {@inheritDoc} */
    @Override
    public void widgetSelected(SelectionEvent e)
    {
        if (-1 == start())
        {
            return;
        }

        try
        {
            execute();
            finish();
        }
        catch(Exception ex)
        {
            Outputter.writeMessage("★" + "CSV登録" + MessageConstantHolder.getAllException());
            ex.printStackTrace();
            finish();
        }
    }


    /** {@inheritDoc} */
    @Override
    public int start()
    {
        return startAdapter(this.shell, CsvRegistrationButtonSelectionAdapter.adapterName);
    }


    /** {@inheritDoc} */
    @Override
    public void execute() throws Exception
    {
        // 現状のアクセス情報リストを取得
        List<String[]> curdataList = AccessDataManager.getDataList();
        List<String[]> curdataSetList = AccessDataManager.getDataSetList();

        // 既にアクセス情報が登録されている場合
        if ((null != curdataList && 0 < curdataList.size()) ||
            (null != curdataSetList && 0 < curdataSetList.size()))
        {
            Outputter.writeMessage(
                    "★CSV登録は中止されました。CSV登録はデータ未登録（初期）状態からの一括登録が条件です。");
            return;
        }

        // CSVファイル読み込み・データ取得
        int readResult = this.readCsvFile();

        // CSVファイル未選択の場合
        if (-1 == readResult)
        {
            Outputter.writeMessage(
                    "★CSV登録は中止されました。CSVファイルが選択されませんでした。");
            return;
        }
        // 選択CSVファイル未存在の場合
        else if (-2 == readResult)
        {
            Outputter.writeMessage(
                    "★CSV登録は中止されました。選択したCSVファイルが存在しません。");
            return;
        }
        // 選択CSVファイル拡張子不正の場合
        else if (-3 == readResult)
        {
            Outputter.writeMessage(
                    "★CSV登録は中止されました。選択したCSVファイルの拡張子が適切ではありません。");
            return;
        }
        // 選択CSVファイルデータ無しの場合
        else if (-4 == readResult)
        {
            Outputter.writeMessage(
                    "★CSV登録は中止されました。選択したCSVファイルにデータがありません。");
            return;
        }
        // CSVファイルはデータ項目数が足らない行が含まれる場合
        else if (-10 > readResult)
        {
            Outputter.writeMessage(
                    "★CSV登録は中止されました。" +
                    "CSVファイル内データに必要項目数(" +
                     ConstantHolder.getNumberaccessinfo() + ")がないものがあります。" +
                    "行：" + (-(readResult + 10)));
            return;
        }

        // アクセス情報データ・データセット 設定
        AccessDataManager.setDataList(this.dataList);
        AccessDataManager.setDataSetList(this.dataSetList);

        // CSVデータチェック
        int checkResult = this.checkCsvData();
        if (0 != checkResult)
        {
            // On a failed check, both lists are emptied and passed to the manager again, so the
            // manager is left holding empty lists rather than the rejected rows.
            this.dataList.clear();
            this.dataSetList.clear();

            AccessDataManager.setDataList(this.dataList);
            AccessDataManager.setDataSetList(this.dataSetList);

            // 読み込んだデータを破棄して戻る
            return;
        }

        // Reached only when checkCsvData returned 0, meaning every row passed.
        AccessDataManager.initializeCombo();

        // アクセス情報更新フラグ=true
        AccessDataManager.setAccessinfoUpdateFlag(true);

        // 暗号化操作ボタンを有効にする
        ButtonController.getEncriptionButton().setEnabled(true);

        // 正常処理終了
        Outputter.writeMessage("CSV登録処理は正常に終了しました。 " +
                    "変更が無ければ暗号化操作を行って下さい。");
        // メッセージボックス表示
        MessageBoxCreator.createAndOpen("i", "CSV登録処理は正常に終了しました。\n " +
                "変更が無ければ暗号化操作を行って下さい。", this.shell);
    }


    /** {@inheritDoc} */
    @Override
    public void finish()
    {
        finishAdapter();
    }


    /**
     * CSVファイルを読み込み、データリストへデータ値を入れます。
     *
     * @return CSVファイル読み込み・データ取得結果
     * @throws Exception 処理例外
     */
    private int readCsvFile() throws Exception
    {
        // CSVファイル選択画面を開く
        String selectedCsvFilepath = (new FileDialogOpener(this.shell)).getCsvFilePath();

        // 変数初期化
        String extName = null;
        int result = 0;

        // 正常終了ケース以外の場合(キャンセルでも戻る)
        if ((null == selectedCsvFilepath) ||
                (!FileOperator.isFileExist(selectedCsvFilepath)))
        {
            // In both cases the general file warning is written first, and the specific message is
            // added by execute from the returned code.
            Outputter.writeMessage(MessageConstantHolder.getAllFilewarn());
            if (null == selectedCsvFilepath)
            {
                return -1;
            }
            else
            {
                return -2;
            }
        }

        // 拡張子取得
        extName = FileOperator.getFileNameAndExtension(selectedCsvFilepath)[1];
        // ファイル拡張子不正の場合
        if (!"CSV".equals(extName.toUpperCase())
                && !"TXT".equals(extName.toUpperCase()))
        {
            Outputter.writeMessage(MessageConstantHolder.getAllFilewarn());
            return -3;
        }

        // ファイル内容読み込み
        List<String> rowList = FileOperator.readFile(selectedCsvFilepath);
        // An unreadable or empty file returns the same -4 as a file that has no data rows.
        if (null == rowList || 0 == rowList.size())
        {
            return -4;
        }

        // CSVファイルデータ読み建て
        this.dataList = new ArrayList<String[]>();
        this.dataSetList = new ArrayList<String[]>();

        // 読み込んだRowデータ
        String rowData;
        // rowDataから分割した項目値
        List<String> rowItems;
        // 分割した文字列リスト(ダブルクォーテーション削除後)
        String[] itemArray;
        // dataSetListへ設定する内容
        String[] setArray;
        for (int i = 2; i < rowList.size(); i++)
        {
            // 先頭2行はスキップ。
            rowData = rowList.get(i);
            // A row for which the split returns null is skipped without any error, so later rows
            // move up one position in dataList.
            rowItems = Utility.separateStringIncludeVacantValueList(rowData,
                    ",", false);
            if (null != rowItems)
            {
                // 取得項目数が必要数と異なる場合
                if (ConstantHolder.getNumberaccessinfo() != rowItems.size())
                {
                    // -(10 + データ行番号)で返却
                    result = -(10 + i - 1);
                    return result;
                }
                // 分割した文字列が有る場合にリスト追加
                if (null != rowItems)
                {
                    itemArray = new String[rowItems.size()];
                    setArray = new String[2];

                    for (int j = 0; j < rowItems.size(); j++)
                    {
                        // Surrounding double quotes are cut from each field before it is stored.
                        itemArray[j] = Utility.cutHeadAndTailDoubleQuotation(rowItems.get(j));
                    }
                    // Every imported row gets the data-set flags "y" and "y", one set per entry in
                    // dataList.
                    setArray[0] = "y";
                    setArray[1] = "y";
                    this.dataList.add(itemArray);
                    this.dataSetList.add(setArray);
                }
            }
        }

        // データ行が無い場合
        if (this.dataList.isEmpty())
        {
            return -4;
        }

        // Every earlier failure has already returned, so result is still 0 here.
        return result;
    }


    /**
     * 生成されたCSVファイルの各データをチェックします。
     * 
     * @return int 入力チェック結果
     */
    private int checkCsvData()
    {
        int result = 0;
        int[] checkResult = null;
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < this.dataList.size(); i++)
        {
            // データ領域リストを取得 入力チャック
            checkResult = AccessInfoChecker.checkCsvRegistration(this.dataList.get(i));
            // 文字サイズオーバーデータがある場合
            if (-1 != checkResult[0])
            {
                sb.append(TextController.getTextCompName()[checkResult[0] + 2]);
                sb.append("入力データが規定されている最大長(");
                sb.append(PrimaryDataHolder.getMaxDataSize());
                sb.append("バイト)を超えています。");
                result = -1;
            }
            // データなし
            if (-2 == checkResult[1])
            {
                sb.append("用途が空値です。指定して下さい。");
                result = -2;
            }
            // データなし
            else if (-2 == checkResult[2])
            {
                sb.append("名称が空値です。");
                result = -4;
            }
            // 同一名称があり
            else if (-1 != checkResult[2])
            {
                sb.append("同一名称がすでに登録されています。");
                result = -5;
            }

            if (0 != result)
            {
                sb.append(" ");
                sb.append((i + 3));
                sb.append("行目");
                break;
            }
        }
        if (0 != result)
        {
            // The collected text, which describes only the first failing row, is written once
            // together with its line number.
            Outputter.writeMessage("★CSV登録処理は中止されました。 " + sb.toString());
        }
        return result;
    }


    /**
     * shellを取得します。
     *
     * @return the shell
     */
    public Shell getShell()
    {
        return this.shell;
    }


    /**
     * shellを設定します。
     *
     * @param shell
     *            shell to set
     */
    public void setShell(Shell shell)
    {
        this.shell = shell;
    }
}
