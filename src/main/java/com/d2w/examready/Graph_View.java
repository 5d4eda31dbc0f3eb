/*
 * Shows a per-subject score history. Each of nine subject buttons loads its integer list from
 * TinyDB. With three or more scores, the click hides graphLayout, shows resultLayout, writes the
 * overall average and a last-five comparison into summaryText, and plots the list through
 * drawGraph. With fewer scores it shows only a toast. drawGraph draws the same points as a line
 * series and a color-banded bar series on a y axis capped at 100.
 */
package com.d2w.examready;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.ValueDependentColor;
import com.jjoe64.graphview.series.BarGraphSeries;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

import java.util.ArrayList;

public class Graph_View extends AppCompatActivity {

    Button scienceButton;
    Button historyButton;
    Button geographyButton;
    Button economyButton;
    Button politicsButton;
    Button gkButton;
    Button csitButton;
    Button englishButton;
    Button mathButton;
    Button[] subjectButtons;
    ArrayList<Integer> scores;
    TinyDB db;
    LinearLayout graphLayout;
    LinearLayout resultLayout;

    GraphView graphView;
    TextView summaryText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graph_view);
        scores=new ArrayList<Integer>();
        db = new TinyDB(this);
        graphView = findViewById(R.id.grph);
        summaryText=findViewById(R.id.main);
        graphLayout=findViewById(R.id.gline);
        resultLayout=findViewById(R.id.rel);

        scienceButton = findViewById(R.id.sc);
        historyButton = findViewById(R.id.hs);
        geographyButton = findViewById(R.id.geo);
        economyButton = findViewById(R.id.eco);
        politicsButton = findViewById(R.id.pol);
        gkButton = findViewById(R.id.gk);
        csitButton = findViewById(R.id.csit);
        englishButton = findViewById(R.id.eng);
        mathButton = findViewById(R.id.math);


        // The array order fixes which stored list each button reads, so reordering these entries
        // moves every subject to a different key.
        subjectButtons = new Button[]{scienceButton,
                historyButton, geographyButton, economyButton,
                politicsButton, gkButton, csitButton, englishButton,
                mathButton};
         // Button i reads scores stored under key i+1, so the keys run from 1 to 9.
         for(int i=0;i<subjectButtons.length;i++)
         {
            // The anonymous listener can only capture an effectively final variable, so the loop
            // index is copied here.
            final int finalI = i;
            subjectButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // scores for subject i are stored under the key "i+1"
                    scores=db.getListInt(String.valueOf(finalI + 1));
                    // More than two means at least three scores; with fewer, the layouts keep
                    // their state and only the toast appears.
                    if(scores.size()>2) {
                        graphLayout.setVisibility(View.GONE);
                        resultLayout.setVisibility(View.VISIBLE);
                        int sum = 0;
                        int lastFive=0;
                        for (int j = 0; j < scores.size(); j++)
                            sum += scores.get(j);
                        // Integer division truncates before the round. For example, scores 70, 80
                        // and 85 sum to 235, and 235 / 3 gives 78.
                        int overall=Math.round(sum/ scores.size());
                        String comparison="";
                        // With three or four scores, comparison stays empty and only the overall
                        // line is shown. Otherwise the loop below walks m from size down to size−4
                        // and reads index m−1, so with seven scores it sums indices 6 to 2.
                        if(scores.size()>=5){
                             // sum of the five most recent scores
                             for(int m=scores.size();m>scores.size()-5;m--)
                                 lastFive+=scores.get(m-1);

                     // The average is again truncated; for example, a sum of 412 gives 82.
                     lastFive=Math.round(lastFive/5);
                     // Both sides are truncated integers, so close averages such as 78.9 and 78.2
                     // both become 78 and report SIMILAR.
                     if(lastFive<overall){
                         comparison="Last 5 test average = "+lastFive+"% (Recent Performance is WORSE)";
                     }
                     else if(lastFive>overall){
                         comparison="Last 5 test average = "+lastFive+"% (Recent Performance is BETTER)";
                     }
                     else comparison="Last 5 test average = "+lastFive+"% (Recent Performance is SIMILAR)";
                        }

                        summaryText.setTypeface(Typeface.DEFAULT_BOLD);
                        // The subject label comes from the clicked button's own text, so renaming
                        // a button in the layout renames it here.
                        summaryText.setText("Overall Percentage for the tests taken for the subject: "+subjectButtons[finalI].getText().toString()+" = "+overall+"%\n"+comparison);
                        drawGraph(scores, graphView, "Performance Graph (" + subjectButtons[finalI].getText().toString() + ")");
                    }
                    else
                    {
                        Toast.makeText(Graph_View.this,"At least 3 tests for the subject to be taken to view Progress Graph!!",Toast.LENGTH_LONG).show();
                    }

                }
            });
        }
    }
    /**
     * Both series share one DataPoint array built from the list, so the line and the bars always
     * show the same values.
     */
    public void drawGraph(ArrayList<Integer> scores, GraphView graphView, String title)
    {
        DataPoint[] datapoint= new DataPoint[scores.size()];
        for(int j = 0; j<scores.size(); j++)
        {
            // X starts at 1, so the first test is plotted at x = 1 rather than 0.
            datapoint[j]=new DataPoint(j+1, scores.get(j));
        }
        LineGraphSeries lineGraphSeries=new LineGraphSeries(datapoint);
        lineGraphSeries.setColor(Color.CYAN);
        lineGraphSeries.setDrawDataPoints(true);
        lineGraphSeries.setDataPointsRadius(15);
        lineGraphSeries.setThickness(10);

        BarGraphSeries<DataPoint> barGraphSeries = new BarGraphSeries<>(datapoint);
        barGraphSeries.setAnimated(true);
        barGraphSeries.setDrawValuesOnTop(true);
        barGraphSeries.setValuesOnTopSize(36);
        barGraphSeries.setSpacing(50);

        barGraphSeries.setValueDependentColor(new ValueDependentColor<DataPoint>() {
            @Override
            public int get(DataPoint data) {
                // Values up to 33 are red, 34 to 59 get the parsed color, and 60 and above are
                // green; for example, 45 takes the middle color.
                if (data.getY() <= 33) {
                    return Color.RED;
                }
                else if(data.getY() <= 59)
                    return Color.parseColor("#FFD580");
                else

                    return Color.GREEN;
            }
        });

        barGraphSeries.setValuesOnTopColor(Color.BLACK);

        lineGraphSeries.setAnimated(true);

        graphView.setTitle(title);
        graphView.setTitleColor(Color.BLUE);
        // Percent scores need the top fixed at 100; without the manual flag below, the viewport
        // would rescale to the data.
        graphView.getViewport().setMaxY(100);
        graphView.getViewport().setYAxisBoundsManual(true);
        // Clearing first stops series from a previous subject click from stacking on the same
        // graph.
        graphView.removeAllSeries();
        graphView.addSeries(lineGraphSeries);
        graphView.addSeries(barGraphSeries);
        graphView.getViewport().setScalable(true);
        graphView.getViewport().setScrollable(true);
        graphView.getViewport().setScalableY(true);
        graphView.getViewport().setScrollableY(true);
        // Scrolling to the end brings the most recent tests into view when the list is longer than
        // the visible range.
        graphView.getViewport().scrollToEnd();

    }


}
